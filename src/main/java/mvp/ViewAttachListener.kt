/*
 * Added by PresenterController to each instance; postAttach only checks for a PresenterController
 * and binds it to a local.
 */
package mvp

import android.view.View
import com.bluelinelabs.conductor.Controller

internal class ViewAttachListener : Controller.LifecycleListener() {

    override fun postAttach(controller: Controller, view: View) {
        if (controller is PresenterController<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            val presenterController: PresenterController<*, *, *> = controller

        }
    }

}
