/*
 * Declares one-way commands a presenter sends to the main screen: starting and stopping tracking,
 * showing progress and toasts, tinting the location icon, enabling the close-shift action and
 * moving between screens. Nothing returns a value, so the presenter holds all state and replays it
 * through these calls.
 */
package app.main

import android.view.View
import androidx.annotation.StringRes
import mvp.MvpView

/**
 * Main screen as MainPresenterImpl drives it: tracking service, toolbar menu state, child screens.
 */
interface MainView : MvpView {
    fun startTracking()

    /** Shows or hides the progress indicator. */
    fun setProgressVisible(isVisible: Boolean)

    fun showErrorToast(message: String)

    fun showToast(msg: String)

    /**
     * Takes a string resource id, checked by the annotation, rather than ready text like the other
     * two toast methods.
     */
    fun showToastRes(@StringRes text: Int)

    fun setCloseSessionEnabled(enabled: Boolean)

    /** Stops the tracking service. */
    fun stopSession()

    fun onStartShiftClicked(view: View)

    fun tintLocationGreen()

    fun tintLocationRed()

    fun tintLocationYellow()

    /** Leaves the main screen for a fresh splash task. */
    fun navigateToSplash()

    /** Pushes the active-order list on the child router. */
    fun openSessionScreen()

    fun showStopSessionDialog()

    /** Pushes the order history on the child router. */
    fun showHistoryScreen()

    fun openUrl(url: String)

    /** Refreshes the top screen of the child router. */
    fun refreshShiftController()

    fun shareInvite(url: String)
}
