// Stand-in for the progress view interface of loading-button-android (its ProgressButton), which is
// not served here: only the members the progress drawers call.
package app.views

import android.graphics.Canvas

interface ProgressView {
    fun invalidate()
    fun drawProgress(canvas: Canvas)
    fun drawDone(canvas: Canvas)
    fun reset()
    fun startProgress()
}
