/*
 * Base controller that hosts a presenter: its init registers the lifecycle listeners that forward
 * attach, detach and destroy events.
 */
package mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Контроллер с презентером: подключает слушателей жизненного цикла, передающих события в [Presenter]
 */
abstract class PresenterController<V : MvpView, P : Presenter<in V>, B : ViewBinding>(
        inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> B,
        args: Bundle = Bundle(),
) : BaseController<B>(args, inflateBinding), MvpView {

    init {
        addLifecycleListener(PresenterLifecycleListener<V>())
        addLifecycleListener(ViewAttachListener())
    }

    /**
     * Called by PresenterLifecycleListener in every callback it handles.
     */
    abstract fun createPresenter(): P

}
