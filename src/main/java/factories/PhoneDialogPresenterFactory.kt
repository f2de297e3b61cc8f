/*
 * Supplies the phone dialog's presenter, pulling each dependency from its provider on every call
 * and casting the untyped ones to the types it expects.
 */
package factories

import app.rx.mappers.OrderRepository
import com.talvovan.network.errorHandler.ErrorHandler
import data.ClientRepository
import io.reactivex.Scheduler
import javax.inject.Provider
import phonedialog.PhoneDialogPresenter
import phonedialog.PhoneDialogPresenterImpl
import phonedialog.di.PhoneDialogModule

/** Builds a new phone-dialog presenter for the module's order on every get(). */
class PhoneDialogPresenterFactory(
    private val module: PhoneDialogModule,
    private val orderRepository: Provider<*>,
    private val clientRepository: Provider<ClientRepository>,
    private val errorHandler: Provider<*>,
    private val ioScheduler: Provider<*>,
    private val uiScheduler: Provider<*>
) : Provider<PhoneDialogPresenter> {

    /**
     * A provider that yields an object of another type fails here with ClassCastException. The
     * order id comes from the module, so all presenters from one factory share it.
     */
    override fun get(): PhoneDialogPresenter = PhoneDialogPresenterImpl(
        orderRepository.get() as OrderRepository,
        clientRepository.get(),
        errorHandler.get() as ErrorHandler,
        ioScheduler.get() as Scheduler,
        uiScheduler.get() as Scheduler,
        module.orderId
    )
}
