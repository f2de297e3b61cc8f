/*
 * Builds one of two presenter objects on every get() call, choosing by an integer id fixed at
 * construction. Seven dependency providers are kept in fields, and get() calls each of them,
 * checks every result for null and passes the results, in slot order, to the chosen presenter's
 * constructor. For the shopper presenter two slots carry different types than their field types
 * state, so those values are cast at runtime. The stored owner is null-checked before either
 * presenter is built.
 */
package app.di;

import javax.inject.Provider;

import login.LoginPresenter;

import androidx.lifecycle.ViewModelStoreOwner;

import app.output.OutputProvider;

import app.push.PushProvider;

import app.rx.mappers.AuthPrefs;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import app.shopper.presenter.ShopperPresenter;

import com.talvovan.network.errorHandler.ErrorHandler;

import java.util.Objects;

public final class SwitchingProvider implements Provider {
    // 0 builds the login presenter, any other value the shopper presenter
    public final int switchId;
    public final ViewModelStoreOwner module;

    public final Provider<OrderRepository> orderRepositoryProvider;

    public final Provider<AuthPrefs> authPrefsProvider;

    public final Provider<ErrorHandler> errorHandlerProvider;

    public final Provider<PushProvider> pushProviderProvider;

    public final Provider<LocationPermissionGate> locationPermissionGateProvider;

    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Whatever the id, every argument is stored as given; the raw Provider parameter types mean a
     * provider yielding the wrong type is not caught here, only later when get() uses or casts its
     * value.
     */
    public SwitchingProvider(ViewModelStoreOwner module,
                             Provider orderRepositoryProvider,
                             Provider authPrefsProvider,
                             Provider errorHandlerProvider,
                             Provider pushProviderProvider,
                             Provider locationPermissionGateProvider,
                             Provider ioSchedulerProvider,
                             Provider uiSchedulerProvider,
                             int switchId) {
        this.switchId = switchId;
        if (switchId == 1) {
            this.module = module;
            this.orderRepositoryProvider = orderRepositoryProvider;
            this.authPrefsProvider = authPrefsProvider;
            this.errorHandlerProvider = errorHandlerProvider;
            this.pushProviderProvider = pushProviderProvider;
            this.locationPermissionGateProvider = locationPermissionGateProvider;
            this.ioSchedulerProvider = ioSchedulerProvider;
            this.uiSchedulerProvider = uiSchedulerProvider;
        } else {
            this.module = module;
            this.orderRepositoryProvider = orderRepositoryProvider;
            this.authPrefsProvider = authPrefsProvider;
            this.errorHandlerProvider = errorHandlerProvider;
            this.pushProviderProvider = pushProviderProvider;
            this.locationPermissionGateProvider = locationPermissionGateProvider;
            this.ioSchedulerProvider = ioSchedulerProvider;
            this.uiSchedulerProvider = uiSchedulerProvider;
        }
    }

    /**
     * No instance is cached, so each call asks every provider again and returns a new presenter.
     */
    @Override
    public Object get() {
        // Only 0 selects the login branch; 1, 5 or a negative id all reach the default branch.
        switch (switchId) {
            case 0:
                ViewModelStoreOwner module = this.module;

                // All seven providers are queried before any check runs, so a null from the first
                // one still lets the other six be called before the exception.
                OrderRepository orderRepository = orderRepositoryProvider.get();
                AuthPrefs authPrefs = authPrefsProvider.get();
                ErrorHandler errorHandler = errorHandlerProvider.get();
                PushProvider pushProvider = pushProviderProvider.get();
                LocationPermissionGate locationPermissionGate =
                        locationPermissionGateProvider.get();
                Scheduler ioScheduler = ioSchedulerProvider.get();
                Scheduler uiScheduler = uiSchedulerProvider.get();

                // Objects.requireNonNull throws a NullPointerException without a message, while
                // each Intrinsics.checkNotNull below throws one carrying its label, so a message
                // such as "tokenHolder" names the AuthPrefs value.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNull(orderRepository, "repository");
                Intrinsics.checkNotNull(authPrefs, "tokenHolder");
                Intrinsics.checkNotNull(errorHandler, "errorHandler");
                Intrinsics.checkNotNull(pushProvider, "mobileService");
                Intrinsics.checkNotNull(locationPermissionGate, "preferencesRepository");
                Intrinsics.checkNotNull(ioScheduler, "ioScheduler");
                Intrinsics.checkNotNull(uiScheduler, "uiScheduler");
                // Argument order follows slot order exactly, with the gate as fifth argument.
                return
                        new LoginPresenter(orderRepository,
                                authPrefs,
                                errorHandler,
                                pushProvider,
                                locationPermissionGate,
                                ioScheduler,
                                uiScheduler);

            default:
                // These locals were declared in case 0 but are in scope for the whole switch
                // block; each is assigned again here before use, so the default branch never reads
                // a value left over from the login branch.
                module = this.module;

                orderRepository = orderRepositoryProvider.get();
                // For any non-zero switchId the slots are reused: authPrefsProvider must yield an
                // OutputProvider. Casting through Object lets the line accept a type unrelated to
                // AuthPrefs, but the runtime cast still throws ClassCastException if anything else
                // arrives.
                OutputProvider outputProvider = (OutputProvider) (Object) authPrefsProvider.get();
                errorHandler = errorHandlerProvider.get();
                pushProvider = pushProviderProvider.get();
                // Likewise locationPermissionGateProvider must yield an AuthPrefs here, which goes
                // in as the presenter's fifth argument.
                authPrefs = (AuthPrefs) (Object) locationPermissionGateProvider.get();
                ioScheduler = ioSchedulerProvider.get();
                uiScheduler = uiSchedulerProvider.get();
                // The labels follow each value's role in this branch, not its slot:
                // "phoneFormatter" for the output provider and "tokenHolder" for the AuthPrefs
                // taken from the fifth slot.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNull(orderRepository, "repository");
                Intrinsics.checkNotNull(outputProvider, "phoneFormatter");
                Intrinsics.checkNotNull(errorHandler, "errorHandler");
                Intrinsics.checkNotNull(pushProvider, "mobileService");
                Intrinsics.checkNotNull(authPrefs, "tokenHolder");
                Intrinsics.checkNotNull(ioScheduler, "ioScheduler");
                Intrinsics.checkNotNull(uiScheduler, "uiScheduler");
                // The fifth argument is the AuthPrefs cast from the gate slot, so swapping slots
                // two and five at construction would fail at the casts above rather than here.
                return
                        new ShopperPresenter(orderRepository,
                                outputProvider,
                                errorHandler,
                                pushProvider,
                                authPrefs,
                                ioScheduler,
                                uiScheduler);
        }
    }
}
