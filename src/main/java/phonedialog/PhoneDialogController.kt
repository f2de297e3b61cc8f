package phonedialog

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.di.AppComponent
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.dialogs.databinding.DialogPhoneViewerBinding
import com.google.android.play.core.appupdate.l_2
import extensions.contextOf
import extensions.isValidPhone
import factories.PhoneDialogPresenterFactory
import java.util.Objects
import permission.PermissionRequester
import phonedialog.di.ClientRepositoryProvider
import phonedialog.di.ErrorHandlerProvider
import phonedialog.di.IoSchedulerProvider
import phonedialog.di.OrderRepositoryProvider
import phonedialog.di.PhoneDialogModule
import phonedialog.di.UiSchedulerProvider
import ui.bottomsheet.BaseBottomSheetController

class PhoneDialogController(args: Bundle
) : BaseBottomSheetController<DialogPhoneViewerBinding>(args, DialogPhoneViewerBinding::inflate), PhoneDialogView {

    private val disposables2 = qh.a_2(0)
    /**
     * The argument must be a String. A missing or other-typed value throws, and since init reads
     * it, construction fails.
     */
    private val phoneDialogData by lazy {
        (args.get("ARG_PHONE_DIALOG_DATA") as? String ?: throw IllegalArgumentException("ARG_PHONE_DIALOG_DATA"))
    }

    lateinit var presenter: PhoneDialogPresenter
    lateinit var navigator: PermissionRequester

    init {
        val appComponent = TalvovanApp.appComponent()
        val module = PhoneDialogModule(phoneDialogData)
        l_2.h(module, PhoneDialogModule::class.java)
        l_2.h(appComponent, AppComponent::class.java)
        val orderRepository = OrderRepositoryProvider(appComponent)
        val clientRepository = ClientRepositoryProvider(appComponent)
        val errorHandler = ErrorHandlerProvider(appComponent)
        val ioScheduler = IoSchedulerProvider(appComponent)
        val uiScheduler = UiSchedulerProvider(appComponent)
        val presenterProvider: mi.a_2<PhoneDialogPresenter> = PhoneDialogPresenterFactory(
            module,
            orderRepository,
            clientRepository,
            errorHandler,
            ioScheduler,
            uiScheduler
        )
        // Scoped provider: wrap once unless it already caches its value
        presenter = (if (presenterProvider !is yg.a_2<*>) yg.a_2(presenterProvider) else presenterProvider).get()
        // A null from the component fails here rather than at first use.
        navigator = Objects.requireNonNull(
            appComponent.permissionRequester(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun dismiss() {
        closeSheet()
    }

    override fun validatePhone(phone: String) {
        // Skipped when detached, since the message needs a string resource.
        activity?.let {
            if (!isValidPhone(phone)) {
                showError(it.getString(R.string.error__phone))
            }
        }
    }

    override fun showError(message: String) {
        Toast.makeText(requireView().contextOf, message, Toast.LENGTH_LONG).show()
    }

    override fun render(state: PhoneDialogState) {
        binding.phoneProgress.progressContainer.isVisible = state.isLoading
        // Invisible rather than gone, so the sheet keeps its size while loading.
        binding.phoneContent.isInvisible = state.phone == null
        state.phone?.let(binding.phoneNumber::setText)
        // The name line is set only when nameRes is given. A non-empty displayName is formatted
        // into it, otherwise the resource shows as is.
        state.nameRes?.let { res ->
            val name = state.displayName
            if (name.isNullOrEmpty()) {
                binding.phoneClientName.setText(res)
            } else {
                binding.phoneClientName.text = binding.contextOf.getString(res, name)
            }
        }
    }

    override fun onDestroyView() {
        // Only disposables2 is cleared here. The presenter's request is disposed in its own
        // onDestroy.
        disposables2.c()
    }

    override fun onViewBound(binding: DialogPhoneViewerBinding) {
        binding.phoneClose.setOnClickListener { dismiss() }
        binding.phoneCall.setOnClickListener { navigator.requestCall() }
        // Listeners are set first, since attachView renders straight away.
        presenter.attachView(this)
    }
}
