/*
 * Lets callers read the chosen environment and open its picker without depending on where the
 * choice is stored.
 */
package debugoptions

import android.app.Activity

/**
 * Debug options as the app sees them: the chosen API environment and the screen to change it.
 */
interface DebugOptionsFacade {

    val apiEnvironment: ApiEnvironment

    /** Opens the debug options over [activity]; false when they can't be opened. */
    fun tryOpen(activity: Activity): Boolean
}
