/*
 * Contract for looking up string resources by id, either plain or with format arguments.
 */
package app.resources

import androidx.annotation.StringRes

interface StringProvider {
    fun getStringFormatted(@StringRes resId: Int, vararg formatArgs: Any): String

    fun getStringWithArgs(@StringRes resId: Int, args: Any): String

    fun getString(@StringRes resId: Int): String
}
