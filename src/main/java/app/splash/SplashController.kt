/*
 * Splash screen controller that builds its SplashPresenter when it is constructed and forwards
 * attach, detach and destroy-view calls to it. The presenter calls back through showError,
 * navigateToMain or navigateToLogin. These show a toast or start MainActivity with the chosen next
 * screen and a closing transition. Each callback does nothing when no activity is present.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import mvp.BaseController
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.MainActivity
import com.talvovan.courier.R
import app.di.ClientOrSplashPresenterProvider
import app.splash.module.SplashModule
import com.talvovan.courier.databinding.ControllerSplashBinding
import injection.OrderRepositoryFactory
import app.domain.AuthPrefsProvider
import injection.ErrorHandlerFactory
import injection.ComputationSchedulerFactory
import app.factory.LocationPermissionGateProvider
import injection.IoSchedulerFactory
import injection.MainSchedulerFactory

class SplashController : BaseController<ControllerSplashBinding>(Bundle(), ControllerSplashBinding::inflate), SplashView {

    lateinit var presenter: SplashPresenter

    /**
     * The presenter is built when the controller is constructed, so it exists before the first
     * attach calls attachView.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        // The provider is built from the app component's factories. DoubleCheck memoizes it and
        // get is called once here, so this controller keeps a single presenter.
        val presenterProvider: javax.inject.Provider<SplashPresenter> = ClientOrSplashPresenterProvider(
            SplashModule(),
            OrderRepositoryFactory(appComponent),
            AuthPrefsProvider(appComponent),
            ErrorHandlerFactory(appComponent),
            LocationPermissionGateProvider(appComponent),
            IoSchedulerFactory(appComponent),
            ComputationSchedulerFactory(appComponent),
            MainSchedulerFactory(appComponent)
        ) as javax.inject.Provider<SplashPresenter>
        // Wrap the provider unless it is already wrapped
        presenter = (if (presenterProvider !is dagger.internal.DoubleCheck<*>) dagger.internal.DoubleCheck.provider(presenterProvider) else presenterProvider).get()
    }

    /**
     * Only the presenter is told; it cancels an unfinished request so that the next attach starts
     * it again.
     */
    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    /**
     * With no activity, the message is dropped rather than kept for later.
     */
    override fun showError(error: String) {
        activity?.let {
            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The NEW_TASK and CLEAR_TASK flags from createNextIntent clear the existing task, so the
     * splash screen is not left behind MainActivity.
     */
    override fun navigateToMain() {
        activity?.let {
            startActivity(
                createNextIntent(
                    context = it,
                    nextScreen = MainActivity.NextController.MAIN
                )
            )
            activity?.overridePendingTransition(R.anim.splash_screen_close_enter, R.anim.splash_screen_close_exit)
        }
    }

    override fun navigateToLogin() {
        activity?.let {
            startActivity(
                createNextIntent(
                    context = it,
                    nextScreen = MainActivity.NextController.LOGIN
                )
            )
            activity?.overridePendingTransition(R.anim.splash_screen_close_enter, R.anim.splash_screen_close_exit)
        }
    }

    /**
     * The chosen screen travels as an extra under this literal key, so the receiving side has to
     * read the same key.
     */
    fun createNextIntent(context: Context, nextScreen: MainActivity.NextController): Intent =
        Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("MainActivity.EXTRA_NEXT_CONTROLLER", nextScreen)

    /**
     * Each attach hands this controller to the presenter, which replays pending results and starts
     * loading if it has not yet done so.
     */
    override fun onAttach(view: View) {
        presenter.attachView(this)
    }

    override fun onDetach(view: View) {
        // The presenter's detachView clears its view reference; later results are held as pending
        // until the next attach.
        presenter.detachView()
    }
}
