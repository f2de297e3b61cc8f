/*
 * Supplies OrderListPresenterImpl instances through the javax.inject Provider interface, passing
 * along the six dependency providers given at construction. The module is kept and checked for
 * null, but it contributes nothing else to the presenter.
 */
package app.module;

import app.courier.orderlist.OrderListPresenter;
import app.courier.orderlist.OrderListPresenterImpl;
import app.factory.OrderListModule;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;
import app.rx.mappers.StateStores;
import com.talvovan.network.errorHandler.ErrorHandler;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Courier order-list presenter binding: each get() asks every provider again and builds a new
 * presenter.
 */
public final class OrderListPresenterFactory implements Provider<OrderListPresenter> {
    public final OrderListModule module;
    public final Provider<OrderRepository> repositoryProvider;
    public final Provider<LocationPermissionGate> locationPermissionGateProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<StateStores> stateStoresProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    /**
     * The parameters are raw Provider types. Because the assignment is unchecked, a provider of
     * the wrong type fails only later, with a ClassCastException when get() passes its value to
     * the presenter constructor.
     */
    @SuppressWarnings("unchecked")
    public OrderListPresenterFactory(OrderListModule module, Provider repositoryProvider, Provider locationPermissionGateProvider,
                                     Provider errorHandlerProvider, Provider stateStoresProvider,
                                     Provider ioSchedulerProvider, Provider mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.locationPermissionGateProvider = locationPermissionGateProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.stateStoresProvider = stateStoresProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public OrderListPresenter get() {
        // A null module makes every get() throw NullPointerException, even though the module is
        // not passed on.
        Objects.requireNonNull(module);
        // The providers are called in parameter order on each get(). Whether they return shared or
        // new instances depends on the providers themselves.
        return new OrderListPresenterImpl(repositoryProvider.get(), locationPermissionGateProvider.get(), errorHandlerProvider.get(),
                stateStoresProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
