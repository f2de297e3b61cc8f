/*
 * Bottom sheet that shows the client phone number for an order id passed in its arguments. The
 * init block builds the presenter by hand from providers on the app component. When the dialog is
 * bound, the sheet attaches itself as the presenter's view, and the presenter then drives it
 * through render, validatePhone and showError. The close button dismisses the sheet, and the call
 * button dials whatever number is shown.
 */
package phonedialog

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.di.AppComponent
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.dialogs.databinding.DialogPhoneViewerBinding
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import app.ui.context
import app.ui.dialNumber
import extensions.isValidPhone
import factories.PhoneDialogPresenterFactory
import javax.inject.Provider
import java.util.Objects
import permission.PermissionRequester
import phonedialog.di.ClientRepositoryProvider
import app.factory.ErrorHandlerProvider
import injection.IoSchedulerFactory
import app.factory.OrderRepositoryProvider
import phonedialog.di.PhoneDialogModule
import app.factory.MainSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ui.bottomsheet.BaseBottomSheetController

class PhoneDialogController(args: Bundle
) : BaseBottomSheetController<DialogPhoneViewerBinding>(args, DialogPhoneViewerBinding::inflate), PhoneDialogView {

    private val disposables = CompositeDisposable()
    /**
     * Lazy, but the init block reads it, so a missing or non-String value under this key throws
     * IllegalArgumentException when the controller is constructed.
     */
    private val orderId by lazy {
        (args.get("ARG_PHONE_DIALOG_DATA") as? String ?: throw IllegalArgumentException("ARG_PHONE_DIALOG_DATA"))
    }

    lateinit var presenter: PhoneDialogPresenter
    lateinit var permissionRequester: PermissionRequester

    init {
        val appComponent = TalvovanApp.appComponent
        val module = PhoneDialogModule(orderId)
        // Both checks throw when their argument is null, so a missing module or component fails
        // before any provider is built.
        Preconditions.checkBuilderRequirement(module, PhoneDialogModule::class.java)
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        val orderRepository = OrderRepositoryProvider(appComponent)
        val clientRepository = ClientRepositoryProvider(appComponent)
        val errorHandler = ErrorHandlerProvider(appComponent)
        val ioScheduler = IoSchedulerFactory(appComponent)
        val uiScheduler = MainSchedulerProvider(appComponent)
        // Combines the order id (through the module) with repositories, the error handler and both
        // schedulers into the presenter's dependencies.
        val presenterProvider: Provider<PhoneDialogPresenter> = PhoneDialogPresenterFactory(
            module,
            orderRepository,
            clientRepository,
            errorHandler,
            ioScheduler,
            uiScheduler
        )
        // Scoped provider: wrap once unless it already caches its value
        presenter = (if (presenterProvider !is DoubleCheck<*>) DoubleCheck.provider(presenterProvider) else presenterProvider).get()
        // A null from the component throws NullPointerException with this message instead of
        // leaving the lateinit field unset.
        permissionRequester = Objects.requireNonNull(
            appComponent.permissionRequester(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Also called by the close button, so both paths hide the sheet the same way.
     */
    override fun dismiss() {
        closeSheet()
    }

    override fun validatePhone(phone: String) {
        // Runs the check only while the controller has an activity; otherwise the phone is ignored
        // silently.
        activity?.let {
            // A valid number produces no feedback; only an invalid one raises a toast.
            if (!isValidPhone(phone)) {
                showError(it.getString(R.string.error__phone))
            }
        }
    }

    override fun showError(message: String) {
        // requireView throws if the view is not created, so the presenter must only call this
        // while the view exists.
        Toast.makeText(requireView().context, message, Toast.LENGTH_LONG).show()
    }

    override fun render(state: PhoneDialogState) {
        val binding = dialogContentBinding
        binding.phoneProgress.progressContainer.isVisible = state.isLoading
        // The phone block stays invisible until a number arrives, so the layout keeps its space.
        binding.phoneContent.isInvisible = state.phone == null
        // A null phone leaves the previous text in place rather than clearing it.
        state.phone?.let(binding.phoneNumber::setText)
        state.nameRes?.let { res ->
            val name = state.displayName
            // With displayName "Ann", the name is getString(res, "Ann"); with a null or empty
            // name, the resource text is shown unformatted.
            if (name.isNullOrEmpty()) {
                binding.phoneClientName.setText(res)
            } else {
                binding.phoneClientName.text = binding.context.getString(res, name)
            }
        }
    }

    override fun onDestroyView() {
        // Only disposables is cleared here. The presenter's request is disposed in its own
        // onDestroy.
        disposables.clear()
    }

    /**
     * Each bind attaches the presenter again, which starts a new contact request.
     */
    override fun onDialogBound(binding: DialogPhoneViewerBinding) {
        binding.phoneClose.setOnClickListener { dismiss() }
        // The number is read from the text view at click time, so it dials what render last set.
        binding.phoneCall.setOnClickListener { dialNumber(binding.phoneNumber.text.toString()) }
        presenter.attachView(this)
    }
}
