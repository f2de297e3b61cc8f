/*
 * Builds a new OrderPresenter from the six providers on each get(), exposed as CollectorPresenter.
 * The raw constructor parameters are assigned to typed fields unchecked, so a provider of the
 * wrong type fails only when get() runs, with a ClassCastException.
 */
package shopperdi;

import app.orderscreen.CollectorPresenter;
import app.orderscreen.OrderPresenter;
import app.resources.StringProvider;
import app.rx.mappers.OrderRepository;
import com.talvovan.network.errorHandler.ErrorHandler;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Shopper screen presenter binding: each get() asks every provider again and builds a new presenter.
 */
public final class ShopperPresenterFactory implements Provider<CollectorPresenter> {
    public final Provider<String> orderIdProvider;
    public final Provider<OrderRepository> orderRepositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<StringProvider> stringProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    /**
     * The suppression covers these raw-to-typed assignments.
     */
    @SuppressWarnings("unchecked")
    public ShopperPresenterFactory(Provider orderIdProvider, Provider orderRepositoryProvider, Provider ioSchedulerProvider,
                                   Provider stringProvider, Provider mainSchedulerProvider, Provider errorHandlerProvider) {
        this.orderIdProvider = orderIdProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.stringProvider = stringProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public CollectorPresenter get() {
        // The argument order differs from the constructor's: the string provider comes third, and
        // both schedulers come last, io before main.
        return new OrderPresenter(orderIdProvider.get(), orderRepositoryProvider.get(), stringProvider.get(),
                errorHandlerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
