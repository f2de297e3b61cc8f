/*
 * Declares the commands a presenter for the main screen accepts, with MainView as the type it
 * attaches to through the Presenter contract. No method returns a value, so every outcome reaches
 * the user through calls on that view.
 */
package app.main

import mvp.Presenter

/**
 * Actions of the main screen's toolbar menu and shift state, bound to MainView.
 */
interface MainPresenter : Presenter<MainView> {
    /** Asks the view to confirm closing the shift. */
    fun onStopSessionRequested()

    fun onInviteFriend()

    fun onHistoryRequested()

    /** Replays the location state and the close-shift flag to the view. */
    fun refreshState()

    fun closeShift()

    /** Logs out and ends on the splash screen. */
    fun logout()

    fun onShiftStarted()

    /** Opens the courier's documents. */
    fun openDocs()

    fun onDetach()

    /** Explains the current location state in a toast. */
    fun onLocationClicked()

    fun refreshShiftScreen()
}
