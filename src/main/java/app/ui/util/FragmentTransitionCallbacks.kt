package app.ui.util

import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * onChangeStarted forwards to exitCallback and onChangeCompleted to enterCallback. Either may be null, and then that call does
 * nothing.
 */
class FragmentTransitionCallbacks(
        private val enterCallback: ((ControllerChangeHandler.ControllerChangeListener, Controller?, Controller?, Boolean) -> Unit)?,
        private val exitCallback: ((ControllerChangeHandler.ControllerChangeListener, Controller?, Controller?, Boolean) -> Unit)?
) : ControllerChangeHandler.ControllerChangeListener {
    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        exitCallback?.invoke(this, to, from, isPush)
    }

    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        enterCallback?.invoke(this, to, from, isPush)
    }
}
