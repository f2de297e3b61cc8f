/*
 * Both fade handlers are built with removesFromViewOnPush false, so the screen underneath stays in
 * the hierarchy. The class-name tag lets the dialog be found with getControllerWithTag.
 */
package navigation

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/**
 * Pushes a dialog-like controller (bottom sheet, dialog) over the current screen: the change
 * handlers keep the screen below in place, and the tag is the controller's class name.
 */
fun Router.pushDialog(controller: Controller) {
    pushController(
        RouterTransaction.with(controller)
            .pushChangeHandler(FadeChangeHandler(false))
            .popChangeHandler(FadeChangeHandler(false))
            .tag(controller.javaClass.simpleName),
    )
}
