package mvp

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import base.ControllerBase

/**
 * Контроллер, дожидающийся окончания анимации открытия и закрытия экрана и отображения его view
 */
abstract class TransitionAwareController : ControllerBase {
    /**
     * Set when an enter change starts. It lets onViewCreated report a view that did not exist yet
     * when onChangeStarted ran.
     */
    private var entering = false
    /**
     * Never reset, so onExitTransitionEnd runs at most once per instance, from onChangeEnded or
     * onDestroyView.
     */
    private var exiting = false

    constructor() : super()

    constructor(args: Bundle) : super(args)

    open fun onEnterTransitionEnd(view: View) {}
    open fun onExitTransitionEnd(view: View) {}

    override fun onViewCreated(view: View) {
        // Covers a view created after an enter change already started, when onChangeEnded may find
        // no view.
        if (isAttached && entering) {
            onEnterTransitionEnd(view)
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            entering = true
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            // Fires when the enter change ends. With no view yet, the call waits for onViewCreated.
            view?.let(::onEnterTransitionEnd)
        }
        if ((changeType == ControllerChangeType.PUSH_EXIT || changeType == ControllerChangeType.POP_EXIT) && !exiting) {
            exiting = true
            view?.let(::onExitTransitionEnd)
        }
    }

    override fun onDestroyView(view: View) {
        if (!exiting) {
            // Выход ещё не был обработан в onChangeEnded
            onExitTransitionEnd(view)
        }
    }
}
