/*
 * Resolves string resources through an Android Resources instance and rejects resource id 0 before
 * any lookup.
 */
package app.resources

import android.content.res.Resources

class ResourceStringProvider(private val resources: Resources) : StringProvider {

    override fun getStringFormatted(resId: Int, vararg formatArgs: Any): String {

        // require throws IllegalArgumentException for id 0, so the lookup never runs with it.
        require(resId != 0) { "String resource reference must not be null" }

        return resources.getString(resId, *formatArgs)
    }

    override fun getStringWithArgs(resId: Int, args: Any): String {
        require(resId != 0) { "String resource reference must not be null" }

        // args is passed as one format argument, not spread like formatArgs above.
        return resources.getString(resId, args)
    }

    override fun getString(resId: Int): String {
        require(resId != 0) { "String resource reference must not be null" }

        return resources.getString(resId)
    }
}
