/*
 * Implements the debug facade on top of shared preferences. The apiEnvironment property reads and
 * writes one string entry, and tryOpen shows a single-choice dialog whose selection is saved
 * through that same property.
 */
package debugoptions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/**
 * Keeps the API environment in shared preferences (PROD until one is chosen). A new choice
 * applies from the next app start, as the base URL is built once.
 */
class DebugOptionsStore(context: Context) : DebugOptionsFacade {

    private val preferences = context.getSharedPreferences("debug_options", Context.MODE_PRIVATE)

    /**
     * The value is stored by constant name, so a stored name that matches no enum constant also
     * yields PROD.
     */
    override var apiEnvironment: ApiEnvironment
        get() = preferences.getString(KEY_ENVIRONMENT, null)
            ?.let { name -> ApiEnvironment.values().firstOrNull { it.name == name } }
            ?: ApiEnvironment.PROD
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right afterwards already sees the new value.
            preferences.edit().putString(KEY_ENVIRONMENT, value.name).apply()
        }

    /**
     * Shows the environment choice; a tap stores it and closes the dialog.
     */
    override fun tryOpen(activity: Activity): Boolean {
        if (activity.isFinishing) return false
        val environments = ApiEnvironment.values()
        AlertDialog.Builder(activity)
            .setTitle("API environment")
            .setSingleChoiceItems(environments.map { it.name }.toTypedArray(), apiEnvironment.ordinal) { dialog, which ->
                apiEnvironment = environments[which]
                dialog.dismiss()
            }
            .show()
        return true
    }

    private companion object {
        const val KEY_ENVIRONMENT = "api_environment"
    }
}
