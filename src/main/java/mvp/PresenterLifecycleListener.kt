/*
 * Forwards Conductor lifecycle callbacks to the presenter of a PresenterController and ignores
 * other controllers. Each callback gets the presenter by calling createPresenter(). postAttach
 * maps to attachView, preDetach to detachView, preDestroyView to onDestroyView and postDestroy to
 * onDestroy.
 */
package mvp

import android.view.View
import com.bluelinelabs.conductor.Controller

internal class PresenterLifecycleListener<V : MvpView> : Controller.LifecycleListener() {

    /**
     * One instance per controller, added in PresenterController's init, so this marks that
     * controller's first attach.
     */
    private var firstAttach = true

    override fun postAttach(controller: Controller, view: View) {
        if (controller is PresenterController<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            val presenterController = controller as PresenterController<V, *, *>
            val presenter = presenterController.createPresenter()
            // onFirstAttach runs once, before attachView on that first attach.
            if (firstAttach) {
                presenter.onFirstAttach()
                firstAttach = false
            }
            // PresenterController is an MvpView, so the controller itself is passed as the view.
            presenter.attachView(controller as V)
        }
    }

    override fun preDetach(controller: Controller, view: View) {
        if (controller is PresenterController<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            controller as PresenterController<V, *, *>
            controller.createPresenter().detachView()
        }
    }

    override fun postDestroy(controller: Controller) {
        if (controller is PresenterController<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            controller as PresenterController<V, *, *>
            controller.createPresenter().onDestroy()
        }
    }

    override fun preDestroyView(controller: Controller, view: View) {
        if (controller is PresenterController<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            controller as PresenterController<V, *, *>
            controller.createPresenter().onDestroyView()
        }
    }

}
