/*
 * Hosts a PresenterController in a plain Activity with a Conductor router and records the order of
 * presenter callbacks through a full activity cycle. The test runs under a plain Application
 * rather than the app's own.
 */
package mvp

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresenterControllerTest {

    class RecordingPresenter : Presenter<MvpView> {
        val events = mutableListOf<String>()
        override fun attachView(view: MvpView) { events += "attach" }
        override fun onFirstAttach() { events += "first" }
        override fun detachView() { events += "detach" }
        override fun onDestroy() { events += "destroy" }
        override fun onDestroyView() { events += "destroyView" }
    }

    /**
     * The binding is a bare FrameLayout wrapped as a ViewBinding.
     */
    class TestController : PresenterController<MvpView, RecordingPresenter, ViewBinding>(
        { inflater, _, _ -> FrameLayout(inflater.context).let { root -> ViewBinding { root } } }
    ) {
        // Created once with the controller. createPresenter hands back this same instance, so
        // every callback lands in one list.
        val presenter = RecordingPresenter()
        override fun createPresenter() = presenter
    }

    @Test
    fun presenterFollowsTheControllerLifecycle() {
        val activityController = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = activityController.get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val router = Conductor.attachRouter(activity, container, null)
        val controller = TestController()

        router.setRoot(RouterTransaction.with(controller))
        // Idling the main looper lets the root transaction finish and the view attach.
        shadowOf(Looper.getMainLooper()).idle()
        activityController.pause().stop()
        // The stop and restart give one detach and one attach. The final destroy gives a detach,
        // then destroyView, then destroy.
        activityController.start().resume()
        activityController.pause().stop().destroy()

        // onFirstAttach comes before the first attachView.
        assertEquals(
            listOf("first", "attach", "detach", "attach", "detach", "destroyView", "destroy"),
            controller.presenter.events
        )
    }
}
