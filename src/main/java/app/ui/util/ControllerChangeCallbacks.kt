/*
 * Adapts two optional lambdas to Conductor's controller change listener, dropping the container
 * and handler arguments.
 */
package app.ui.util

import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * onChangeStarted forwards to startedCallback and onChangeCompleted to completedCallback. Either may be null, and then that call does
 * nothing.
 */
class ControllerChangeCallbacks(
        private val completedCallback: ((ControllerChangeHandler.ControllerChangeListener, Controller?, Controller?, Boolean) -> Unit)?,
        private val startedCallback: ((ControllerChangeHandler.ControllerChangeListener, Controller?, Controller?, Boolean) -> Unit)?
) : ControllerChangeHandler.ControllerChangeListener {
    /**
     * The constructor takes completedCallback before startedCallback, the reverse of the order the
     * events fire, so call sites must pass them in that order.
     */
    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        // Passes itself first, so a callback can remove this listener once it fires.
        startedCallback?.invoke(this, to, from, isPush)
    }

    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        completedCallback?.invoke(this, to, from, isPush)
    }
}
