/*
 * Serves six network and messaging bindings from one Provider class, choosing one by the id fixed
 * at construction: an OkHttpClient, a Retrofit instance for two ids, a ReactiveState, an
 * OrderRepository or a PushMessageService. The module and four generic providers are stored by
 * position, and each branch of get() reads them back in that order and casts each to the type it
 * expects. Every call asks all four dependency providers for a value and, except for id 4,
 * null-checks the module and each value before building the result; nothing is cached in this
 * class.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;

import app.messaging.PushMessageService;
import app.rx.mappers.AuthPrefs;
import app.rx.mappers.CourierApi;
import app.rx.mappers.CourierStores;
import app.rx.mappers.DeviceIdSource;
import app.rx.mappers.OrderRepository;
import app.rx.mappers.ReactiveState;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.fcm.NotificationHandler;
import com.squareup.moshi.Moshi;

import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Scheduler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import security.keys.NativeKeyStore;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class NetworkProvider implements Provider {
    /**
     * Selects the binding: 0 gives the OkHttpClient, 1 and 4 give Retrofit, 2 gives ReactiveState,
     * 3 gives OrderRepository, and any other value gives PushMessageService.
     */
    public final int $id;
    /**
     * The dependency providers are raw, so their types are checked only by the casts in get(); a
     * wrong wiring shows up as a ClassCastException on the first get(), not at construction.
     */
    public final Provider secondProvider;
    /**
     * Most branches only null-check the module; it does real work only as the target of
     * createRetrofit for ids 1 and 4.
     */
    public final AppModule module;
    public final Provider thirdProvider;
    public final Provider firstProvider;
    public final Provider fourthProvider;

    /**
     * Every id branch stores the same fields the same way, so id only affects get(). Arguments
     * keep their order: provider goes to firstProvider, up to provider4 to fourthProvider.
     */
    public NetworkProvider(AppModule appModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, int id) {
        // Stored before the branch chain; id 0 and any value outside 1 to 5 reach the innermost
        // branch, so no id is rejected here.
        this.$id = id;
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        if (id != 5) {
                            this.module = appModule;
                            this.firstProvider = provider;
                            this.secondProvider = provider2;
                            this.thirdProvider = provider3;
                            this.fourthProvider = provider4;
                            return;
                        }
                        this.module = appModule;
                        this.firstProvider = provider;
                        this.secondProvider = provider2;
                        this.thirdProvider = provider3;
                        this.fourthProvider = provider4;
                        return;
                    }
                    this.module = appModule;
                    this.firstProvider = provider;
                    this.secondProvider = provider2;
                    this.thirdProvider = provider3;
                    this.fourthProvider = provider4;
                    return;
                }
                this.module = appModule;
                this.firstProvider = provider;
                this.secondProvider = provider2;
                this.thirdProvider = provider3;
                this.fourthProvider = provider4;
                return;
            }
            this.module = appModule;
            this.firstProvider = provider;
            this.secondProvider = provider2;
            this.thirdProvider = provider3;
            this.fourthProvider = provider4;
            return;
        }
        this.module = appModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    /**
     * The default arm serves id 5 and every unlisted value, so an unexpected id builds a
     * PushMessageService instead of failing.
     */
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.$id) {
            case 0:
                AppModule appModule = this.module;
                // All four dependency providers are queried before any null check, so their get()
                // runs even when the module is null.
                Interceptor appTokenInterceptor = (Interceptor) this.firstProvider.get();
                Interceptor agentInterceptor = (Interceptor) this.secondProvider.get();
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) this.thirdProvider.get();
                AssetManager assetManager = (AssetManager) this.fourthProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(appTokenInterceptor, "appTokenInterceptor");
                Intrinsics.checkNotNullParameter(agentInterceptor, "agentInterceptor");
                Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                Intrinsics.checkNotNullParameter(assetManager, "assetManager");
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect, read and write each get their own 60-second limit; read and write
                // limits apply per operation, so a long transfer that keeps moving data can exceed
                // 60 seconds overall.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(60L, timeUnit);
                builder.readTimeout(60L, timeUnit);
                builder.writeTimeout(60L, timeUnit);
                // Interceptors are registered in this order. Unlike the client built in
                // ClientOrSplashPresenterProvider, this one has no auth token or accept-language interceptor
                // and no authenticator.
                builder.addInterceptor(appTokenInterceptor);
                builder.addInterceptor(agentInterceptor);
                // Added last, so of these three it sees each request after the first two have
                // handled it, and each response before they do.
                builder.addInterceptor(loggingInterceptor);
                return builder.build();
            case 1:
                // Ids 1 and 4 both build Retrofit; createRetrofit shows how their checks differ.
                return createRetrofit();
            case 2:
                AppModule appModule2 = this.module;
                String baseUrl = (String) this.firstProvider.get();
                AuthPrefs authPrefs = (AuthPrefs) this.secondProvider.get();
                Moshi moshi = (Moshi) this.thirdProvider.get();
                NativeKeyStore nativeKeyStore = (NativeKeyStore) this.fourthProvider.get();
                // Each check reports the name given in quotes, so a null AuthPrefs is reported as
                // "tokenHolder".
                Objects.requireNonNull(appModule2);
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                Intrinsics.checkNotNullParameter(authPrefs, "tokenHolder");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(nativeKeyStore, "keysProvider");
                return new ReactiveState(baseUrl, authPrefs, moshi, nativeKeyStore);
            case 3:
                AppModule appModule3 = this.module;
                CourierApi courierApi = (CourierApi) this.firstProvider.get();
                AuthPrefs authPrefs2 = (AuthPrefs) this.secondProvider.get();
                DeviceIdSource deviceIdSource = (DeviceIdSource) this.thirdProvider.get();
                CourierStores courierStores = (CourierStores) this.fourthProvider.get();
                Objects.requireNonNull(appModule3);
                Intrinsics.checkNotNullParameter(courierApi, "api");
                Intrinsics.checkNotNullParameter(authPrefs2, "tokenHolder");
                Intrinsics.checkNotNullParameter(deviceIdSource, "deviceIdHolder");
                Intrinsics.checkNotNullParameter(courierStores, "cacheProvider");
                return new OrderRepository(courierApi, authPrefs2, deviceIdSource, courierStores);
            case 4:
                return createRetrofit();
            default:
                AppModule appModule4 = this.module;
                Context context = (Context) this.firstProvider.get();
                NotificationHandler notificationHandler = (NotificationHandler) this.secondProvider.get();
                OrderRepository orderRepository = (OrderRepository) this.thirdProvider.get();
                Scheduler ioScheduler = (Scheduler) this.fourthProvider.get();
                Objects.requireNonNull(appModule4);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(notificationHandler, "notificationHandler");
                Intrinsics.checkNotNullParameter(orderRepository, "repository");
                Intrinsics.checkNotNullParameter(ioScheduler, "ioScheduler");
                return new PushMessageService(context, notificationHandler, orderRepository, ioScheduler);
        }
    }

    /**
     * Reached only from get() for ids 1 and 4. Id 1 null-checks the module and each dependency
     * before delegating. Any other id, in practice 4, passes the values straight to
     * AppModule.createRetrofit, so a null dependency is not caught in this class, and a null
     * module fails with a plain NullPointerException on the call.
     */
    public final Retrofit createRetrofit() {
        switch (this.$id) {
            case 1:
                AppModule appModule = this.module;
                String baseUrl = (String) this.firstProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.secondProvider.get();
                RxJava2CallAdapterFactory callAdapterFactory = (RxJava2CallAdapterFactory) this.thirdProvider.get();
                MoshiConverterFactory converterFactory = (MoshiConverterFactory) this.fourthProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(callAdapterFactory, "rxJava2CallAdapterFactory");
                Intrinsics.checkNotNullParameter(converterFactory, "moshiConverterFactory");
                return appModule.createRetrofit(baseUrl, okHttpClient, callAdapterFactory, converterFactory);
            default:
                // Java evaluates arguments left to right, so the providers are queried in the same
                // order as in the id 1 branch.
                return this.module.createRetrofit((String) this.firstProvider.get(), (OkHttpClient) this.secondProvider.get(), (RxJava2CallAdapterFactory) this.thirdProvider.get(), (MoshiConverterFactory) this.fourthProvider.get());
        }
    }
}
