/*
 * Builds the main screen's presenter from eight injected providers. The raw-typed constructor
 * stores them unchecked, so a provider of the wrong type fails only when get() passes its value to
 * MainPresenterImpl.
 */
package app.domain;

import app.main.MainPresenter;
import app.main.MainPresenterImpl;
import app.rx.mappers.AuthPrefs;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;
import app.rx.mappers.StateStores;
import behavior.RuntimeBehavior;
import com.talvovan.network.errorHandler.ErrorHandler;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Main screen presenter binding: each get() asks every provider again and builds a new presenter.
 */
public final class MainPresenterFactory implements Provider<MainPresenter> {
    public final MainModule module;
    public final Provider<AuthPrefs> authPrefsProvider;
    public final Provider<LocationPermissionGate> locationPermissionGateProvider;
    public final Provider<OrderRepository> orderRepositoryProvider;
    public final Provider<StateStores> stateStoresProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    /**
     * The two Scheduler providers share one type; only their argument position in get() tells
     * MainPresenterImpl which is which.
     */
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<RuntimeBehavior> runtimeBehaviorProvider;

    /**
     * Every argument is a raw Provider, so the compiler cannot check their order. Swapping two of
     * them, such as the io and main scheduler providers, compiles and runs but gives the presenter
     * the wrong scheduler.
     */
    @SuppressWarnings("unchecked")
    public MainPresenterFactory(MainModule module, Provider authPrefsProvider, Provider locationPermissionGateProvider,
                                Provider orderRepositoryProvider, Provider stateStoresProvider, Provider errorHandlerProvider,
                                Provider ioSchedulerProvider, Provider mainSchedulerProvider, Provider runtimeBehaviorProvider) {
        this.module = module;
        this.authPrefsProvider = authPrefsProvider;
        this.locationPermissionGateProvider = locationPermissionGateProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.stateStoresProvider = stateStoresProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.runtimeBehaviorProvider = runtimeBehaviorProvider;
    }

    @Override
    public MainPresenter get() {
        // Only a null check; nothing is read from the module.
        Objects.requireNonNull(module);
        // Arguments are evaluated left to right, so the providers are asked in this order and the
        // first one that throws stops the rest. Nothing is cached, so a provider that builds new
        // objects supplies a new one to each presenter.
        return new MainPresenterImpl(authPrefsProvider.get(), locationPermissionGateProvider.get(), orderRepositoryProvider.get(),
                stateStoresProvider.get(), errorHandlerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(),
                runtimeBehaviorProvider.get());
    }
}
