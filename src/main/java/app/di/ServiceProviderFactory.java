/*
 * Builds services that draw on two upstream providers: the device id source, the token-refreshing
 * authenticator, the debug options provider, the push service selector, the route map delegate and
 * the runtime feature-flag behavior. The constructor stores the module and both providers for
 * every index, and get() switches on kind, casting each provider's value to what that kind needs.
 * Several kinds feed one another by type. Kind 2's DebugOptionsProvider is the input
 * AppProviderFactory's Unleash kind takes, an UnleashClient feeds the default kind's
 * RuntimeBehavior, and a RuntimeBehavior decides the push mode in kind 3.
 */
package app.di;

import android.content.Context;

import app.push.PushProvider;
import app.push.PushServiceSelector;
import app.push.ServiceMode;
import app.rx.mappers.AuthPrefs;
import app.rx.mappers.CourierApi;
import app.rx.mappers.DeviceIdSource;
import behavior.DefaultRuntimeBehavior;
import behavior.FeatureFlagProvider;
import behavior.RuntimeBehavior;
import debugoptions.DebugOptionsFacade;
import featureflag.FeatureFlag;
import flagproviders.LocalFeatureFlagProvider;
import flagproviders.UnleashFeatureFlagProvider;
import options.DebugOptionsProvider;
import routing.RouteMapSelectorDelegate;
import security.keys.NativeKeyStore;

import io.getunleash.UnleashClient;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Scheduler;
import java.util.Arrays;
import javax.inject.Provider;

import java.util.List;
import java.util.Objects;

public final class ServiceProviderFactory implements Provider {
    public final int kind;
    public final AppModule module;
    /**
     * Despite their names, the two providers carry whatever each kind needs. For kind 1 the first
     * yields a CourierApi and the second an AuthPrefs. Other kinds take Context,
     * DebugOptionsFacade, NativeKeyStore, RuntimeBehavior or UnleashClient, and a provider of the
     * wrong type fails at the cast.
     */
    public final Provider<PushProvider> mobileServiceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;

    /**
     * Every index stores the same three values; only get() treats them differently.
     */
    public ServiceProviderFactory(AppModule module, Provider mobileServiceProvider, Provider ioSchedulerProvider, int index) {
        this.kind = index;
        switch (index) {
            case 5: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
                return;
            }
            case 4: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
                return;
            }
            case 3: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
                return;
            }
            case 2: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
                return;
            }
            case 1: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
                return;
            }
            default: {
                this.module = module;
                this.mobileServiceProvider = mobileServiceProvider;
                this.ioSchedulerProvider = ioSchedulerProvider;
            }
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                AppModule appModule = this.module;
                PushProvider pushProvider = this.mobileServiceProvider.get();
                Scheduler ioScheduler = this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(pushProvider, "mobileService");
                Intrinsics.checkNotNullParameter(ioScheduler, "ioScheduler");
                // Combines the push provider with the io scheduler. Each call creates a new
                // DeviceIdSource.
                return new DeviceIdSource(pushProvider, ioScheduler);
            }
            case 1: {
                AppModule appModule = this.module;
                CourierApi courierApi = (CourierApi) (Object) this.mobileServiceProvider.get();
                AuthPrefs authPrefs = (AuthPrefs) (Object) this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(courierApi, "courierApi");
                Intrinsics.checkNotNullParameter(authPrefs, "tokenHolder");
                // The values are fetched as api, then prefs, but the constructor takes prefs first
                // and api second.
                return new TokenRefreshAuthenticator(authPrefs, courierApi);
            }
            case 2: {
                AppModule appModule = this.module;
                DebugOptionsFacade debugOptionsFacade = (DebugOptionsFacade) (Object) this.mobileServiceProvider.get();
                NativeKeyStore nativeKeyStore = (NativeKeyStore) (Object) this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(debugOptionsFacade, "debugOptionsFacade");
                Intrinsics.checkNotNullParameter(nativeKeyStore, "privateKeysProvider");
                // Pairs the debug facade with the key store. The result exposes the environment
                // and the keys that AppProviderFactory's Unleash setup reads.
                return new DebugOptionsProvider(debugOptionsFacade, nativeKeyStore);
            }
            case 3: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.mobileServiceProvider.get();
                RuntimeBehavior runtimeBehavior = (RuntimeBehavior) (Object) this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(runtimeBehavior, "runtimeBehavior");
                // When the FORCE_HUAWEI_SERVICE flag is on, the mode is ServiceMode.FORCE_HUAWEI,
                // and in every other case it is ServiceMode.FORCE_GOOGLE. The flag is read once
                // here, so later flag changes do not affect this selector.
                ServiceMode serviceMode = runtimeBehavior.isEnabled(FeatureFlag.FORCE_HUAWEI_SERVICE) ? ServiceMode.FORCE_HUAWEI : ServiceMode.FORCE_GOOGLE;
                return new PushServiceSelector(context, serviceMode);
            }
            case 4: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.mobileServiceProvider.get();
                NativeKeyStore nativeKeyStore = (NativeKeyStore) (Object) this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(nativeKeyStore, "keysProvider");
                return new RouteMapSelectorDelegate(context, nativeKeyStore);
            }
            default: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.mobileServiceProvider.get();
                UnleashClient unleashClient = (UnleashClient) (Object) this.ioSchedulerProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(unleashClient, "unleashClient");
                // Builds a two-entry provider list with the Unleash-backed provider at index 0 and
                // the local provider at index 1. Arrays.asList keeps that order in a fixed-size
                // list, so DefaultRuntimeBehavior receives both providers in this sequence.
                FeatureFlagProvider[] providers = new FeatureFlagProvider[2];
                providers[0] = new UnleashFeatureFlagProvider(unleashClient);
                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "USE_LOCAL_PROVIDER");
                providers[1] = new LocalFeatureFlagProvider();
                List<FeatureFlagProvider> list = Arrays.asList(providers);
                return new DefaultRuntimeBehavior(list);
            }
        }
    }
}
