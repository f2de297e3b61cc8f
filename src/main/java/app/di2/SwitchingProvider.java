package app.di2;

import app.inject.Provider;

import app.login.LoginPresenterImpl;

import app.modules.ViewModelStoreOwner;

import app.phone.PhoneFormatter;

import app.push.PushProvider;

import app.rx.mappers.AuthPrefs;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;

import app.schedulers.Scheduler2;

import app.schema.Checks;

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

    public final Provider<Scheduler2> ioSchedulerProvider;

    public final Provider<Scheduler2> uiSchedulerProvider;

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
                Scheduler2 ioScheduler = ioSchedulerProvider.get();
                Scheduler2 uiScheduler = uiSchedulerProvider.get();

                // Every provider has already run before any check, so a null is reported only
                // after all dependencies were requested. The module must be non-null even though
                // the presenter never receives it.
                Objects.requireNonNull(module);
                Checks.checkNotNull(repository, "repository");
                Checks.checkNotNull(tokenHolder, "tokenHolder");
                Checks.checkNotNull(errorHandler, "errorHandler");
                Checks.checkNotNull(mobileService, "mobileService");
                Checks.checkNotNull(preferencesRepository, "preferencesRepository");
                Checks.checkNotNull(ioScheduler, "ioScheduler");
                Checks.checkNotNull(uiScheduler, "uiScheduler");
                return
                        new LoginPresenterImpl(repository,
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
                // For any non-zero switchId the slots are reused: tokenHolderProvider must yield a
                // PhoneFormatter. Casting through Object lets the line accept a type unrelated to
                // AuthPrefs, but the runtime cast still throws ClassCastException if anything else
                // arrives.
                PhoneFormatter phoneFormatter = (PhoneFormatter) (Object) tokenHolderProvider.get();
                errorHandler = errorHandlerProvider.get();
                mobileService = mobileServiceProvider.get();
                // Likewise preferencesRepositoryProvider must yield an AuthPrefs here, which goes
                // in as the presenter's fifth argument.
                tokenHolder = (AuthPrefs) (Object) preferencesRepositoryProvider.get();
                ioScheduler = ioSchedulerProvider.get();
                uiScheduler = uiSchedulerProvider.get();
                Objects.requireNonNull(module);
                Checks.checkNotNull(repository, "repository");
                Checks.checkNotNull(phoneFormatter, "phoneFormatter");
                Checks.checkNotNull(errorHandler, "errorHandler");
                Checks.checkNotNull(mobileService, "mobileService");
                Checks.checkNotNull(tokenHolder, "tokenHolder");
                Checks.checkNotNull(ioScheduler, "ioScheduler");
                Checks.checkNotNull(uiScheduler, "uiScheduler");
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
