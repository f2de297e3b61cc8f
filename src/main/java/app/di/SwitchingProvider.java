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

/**
 * Provider that picks which presenter to build from switchId. Each get() asks every provider again
 * and returns a new presenter; whether the dependencies are shared depends on those providers.
 */
public final class SwitchingProvider implements Provider {
    // 0 builds the login presenter, any other value the shopper presenter
    public final int switchId;
    public final ViewModelStoreOwner module;

    public final Provider<OrderRepository> repositoryProvider;

    public final Provider<AuthPrefs> tokenHolderProvider;

    public final Provider<ErrorHandler> errorHandlerProvider;

    public final Provider<PushProvider> mobileServiceProvider;

    public final Provider<LocationPermissionGate> preferencesRepositoryProvider;

    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Providers arrive as raw types and are stored unchecked, so a provider of the wrong kind is
     * only detected when get() runs.
     */
    public SwitchingProvider(ViewModelStoreOwner module,
                             Provider repositoryProvider,
                             Provider tokenHolderProvider,
                             Provider errorHandlerProvider,
                             Provider mobileServiceProvider,
                             Provider preferencesRepositoryProvider,
                             Provider ioSchedulerProvider,
                             Provider uiSchedulerProvider,
                             int switchId) {
        this.switchId = switchId;
        if (switchId == 1) {
            this.module = module;
            this.repositoryProvider = repositoryProvider;
            this.tokenHolderProvider = tokenHolderProvider;
            this.errorHandlerProvider = errorHandlerProvider;
            this.mobileServiceProvider = mobileServiceProvider;
            this.preferencesRepositoryProvider = preferencesRepositoryProvider;
            this.ioSchedulerProvider = ioSchedulerProvider;
            this.uiSchedulerProvider = uiSchedulerProvider;
        } else {
            this.module = module;
            this.repositoryProvider = repositoryProvider;
            this.tokenHolderProvider = tokenHolderProvider;
            this.errorHandlerProvider = errorHandlerProvider;
            this.mobileServiceProvider = mobileServiceProvider;
            this.preferencesRepositoryProvider = preferencesRepositoryProvider;
            this.ioSchedulerProvider = ioSchedulerProvider;
            this.uiSchedulerProvider = uiSchedulerProvider;
        }
    }

    @Override
    public Object get() {
        switch (switchId) {
            case 0:
                ViewModelStoreOwner module = this.module;

                OrderRepository repository = repositoryProvider.get();
                AuthPrefs tokenHolder = tokenHolderProvider.get();
                ErrorHandler errorHandler = errorHandlerProvider.get();
                PushProvider mobileService = mobileServiceProvider.get();
                LocationPermissionGate preferencesRepository =
                        preferencesRepositoryProvider.get();
                Scheduler ioScheduler = ioSchedulerProvider.get();
                Scheduler uiScheduler = uiSchedulerProvider.get();

                // Every provider has already run before any check, so a null is reported only
                // after all dependencies were requested. The module must be non-null even though
                // the presenter never receives it.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNull(repository, "repository");
                Intrinsics.checkNotNull(tokenHolder, "tokenHolder");
                Intrinsics.checkNotNull(errorHandler, "errorHandler");
                Intrinsics.checkNotNull(mobileService, "mobileService");
                Intrinsics.checkNotNull(preferencesRepository, "preferencesRepository");
                Intrinsics.checkNotNull(ioScheduler, "ioScheduler");
                Intrinsics.checkNotNull(uiScheduler, "uiScheduler");
                return
                        new LoginPresenter(repository,
                                tokenHolder,
                                errorHandler,
                                mobileService,
                                preferencesRepository,
                                ioScheduler,
                                uiScheduler);

            // Catches every id other than 0, negatives included.
            default:
                module = this.module;

                repository = repositoryProvider.get();
                // For any non-zero switchId the slots are reused: tokenHolderProvider must yield an
                // OutputProvider. Casting through Object lets the line accept a type unrelated to
                // AuthPrefs, but the runtime cast still throws ClassCastException if anything else
                // arrives.
                OutputProvider phoneFormatter = (OutputProvider) (Object) tokenHolderProvider.get();
                errorHandler = errorHandlerProvider.get();
                mobileService = mobileServiceProvider.get();
                // Likewise preferencesRepositoryProvider must yield an AuthPrefs here, which goes
                // in as the presenter's fifth argument.
                tokenHolder = (AuthPrefs) (Object) preferencesRepositoryProvider.get();
                ioScheduler = ioSchedulerProvider.get();
                uiScheduler = uiSchedulerProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNull(repository, "repository");
                Intrinsics.checkNotNull(phoneFormatter, "phoneFormatter");
                Intrinsics.checkNotNull(errorHandler, "errorHandler");
                Intrinsics.checkNotNull(mobileService, "mobileService");
                Intrinsics.checkNotNull(tokenHolder, "tokenHolder");
                Intrinsics.checkNotNull(ioScheduler, "ioScheduler");
                Intrinsics.checkNotNull(uiScheduler, "uiScheduler");
                return
                        new ShopperPresenter(repository,
                                phoneFormatter,
                                errorHandler,
                                mobileService,
                                tokenHolder,
                                ioScheduler,
                                uiScheduler);
        }
    }
}
