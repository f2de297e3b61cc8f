/*
 * Connects the login screen's views to its presenter. The controller attaches itself as the view
 * when its view is attached and detaches when it is detached, then shows the states and errors the
 * presenter sends back.
 */
package app.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.login.binding.LoginBinding
import app.main.MainController
import app.rx.mappers.ValueLookup
import androidx.lifecycle.ViewModelStoreOwner
import com.bluelinelabs.conductor.RouterTransaction
import com.talvovan.courier.TalvovanApp
import login.LoginPresenter
import login.LoginState
import login.LoginView
import mvp.BaseController

/**
 * Login screen: login and password; a successful sign-in replaces it with the main screen.
 */
class LoginController : BaseController<LoginBinding>(Bundle(), LoginBinding::inflate), LoginView {

    /** From the screen owner's child graph, once the controller has its activity. */
    val presenter: LoginPresenter by lazy {
        // activity must be set on the first read, because a null activity fails the cast; onAttach
        // is the first use here.
        TalvovanApp.appComponent.subComponent(activity as ViewModelStoreOwner).loginPresenter()
    }

    override fun onViewBound(binding: LoginBinding) {
        // The counter lives in this call's closure, so each newly bound view starts from zero and
        // the first tap passes 1.
        var clicks = 0
        binding.loginButton.setOnClickListener { ValueLookup(this, binding).apply(++clicks) }
    }

    override fun onAttach(view: View) {
        presenter.attachView(this)
    }

    override fun onDetach(view: View) {
        presenter.detachView()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    override fun render(state: LoginState) {
        binding.loginProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabled while loading, so taps do nothing until the state changes.
        binding.loginButton.isEnabled = !state.isLoading
    }

    override fun showError(message: String) {
        // When no activity is available the message is dropped without a toast.
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /** Tagged like MainActivity's own MAIN root, so its "update" receiver finds it. */
    override fun navigateToMain() {
        router.setRoot(RouterTransaction.with(MainController()).tag(MainController::class.java.simpleName))
    }
}
