/*
 * Progress states: ProgressDrawer.draw acts on four of them and ignores the rest.
 */
package app.progress

enum class ProgressState {
    BEFORE_DRAW,
    IDLE,
    MORPHING,
    MORPHING_REVERT,
    WAITING_PROGRESS,
    PROGRESS,
    WAITING_DONE,
    DONE,
    WAITING_TO_STOP,
    STOPPED
}
