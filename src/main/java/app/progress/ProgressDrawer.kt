/*
 * Drives a ProgressView from a ProgressState on each draw call. Depending on the state, it draws
 * progress or the done state, restarts progress, or resets the view on the first draw. The move
 * from BEFORE_DRAW to IDLE is the only state change made here.
 */
package app.progress

import app.views.ProgressView
import android.graphics.Canvas

class ProgressDrawer constructor(val drawer: ProgressView) {
    var state = ProgressState.BEFORE_DRAW

    fun draw(canvas: Canvas) {
        when (state) {
            ProgressState.PROGRESS -> {
                drawer.drawProgress(canvas)
            }
            ProgressState.WAITING_PROGRESS -> {
                // The state is not advanced here, so every draw in WAITING_PROGRESS resets and
                // restarts progress again.
                drawer.reset()
                drawer.startProgress()
            }
            ProgressState.DONE -> drawer.drawDone(canvas)
            ProgressState.BEFORE_DRAW -> {
                // The first draw resets the view once and moves to IDLE, and later draws then do
                // nothing until the state is changed.
                state = ProgressState.IDLE
                drawer.reset()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * MORPHING counts as in progress even though draw ignores it.
     */
    fun isInProgress() =
        state == ProgressState.PROGRESS ||
                state == ProgressState.MORPHING ||
                state == ProgressState.WAITING_PROGRESS
}
