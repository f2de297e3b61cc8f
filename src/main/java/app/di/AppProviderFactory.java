/*
 * Builds the app's networking, storage, push, permission and feature-flag objects on demand, one
 * object kind per instance. Each instance holds a module, one upstream provider and a kind index.
 * get() switches on the kind, pulls the upstream value, casts it to the type that kind needs and
 * builds the result. Kinds 0 and 3 go through createApi. Kinds 1, 4 and 15 go through
 * createInterceptor, which builds a HeaderInterceptor for the app token, the auth token or the
 * User-Agent. Nothing is cached here, so each get() call builds a fresh object unless the kind
 * returns a shared one such as WorkManager's instance.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;


import com.talvovan.courier.R;
import com.talvovan.courier.fcm.NotificationHandler;
import com.squareup.moshi.Moshi;

import io.getunleash.UnleashClient;
import io.getunleash.UnleashConfig;
import io.getunleash.UnleashContext;
import io.getunleash.polling.PollingModes;

import app.push.PushProvider;
import app.push.PushServiceSelector;
import app.rx.mappers.AuthPrefs;
import app.rx.mappers.CourierApi;
import app.rx.mappers.CourierStores;
import app.rx.mappers.DefaultLocationPermissionGate;
import debugoptions.ApiEnvironment;
import debugoptions.DebugOptionsFacade;
import debugoptions.DebugOptionsStore;
import options.DebugOptionsProvider;
import permission.ContextPermissionChecker;
import permission.PermissionChecker;
import security.keys.NativeKeyStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.work.WorkManager;
import javax.inject.Provider;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import retrofit2.Retrofit;

import ru.talvovan.privatestore.PrivateStore;

import okhttp3.Interceptor;

/**
 * Implements javax.inject.Provider with a raw type, so get() returns Object and callers cast the
 * result to the type their kind produces. Kinds 0 through 17 each have a branch, and any other
 * value falls into get()'s default branch, which builds a DebugOptionsStore.
 */
public final class AppProviderFactory implements Provider {
    /**
     * Selects which object get() builds. It is set once at construction and never changes, so one
     * instance always yields the same kind.
     */
    public final int kind;
    public final AppModule module;
    /**
     * Although typed as a Retrofit provider, each branch casts its value to what that kind needs,
     * such as Context, NativeKeyStore, AuthPrefs, Moshi or DebugOptionsFacade. The caller must
     * therefore pass a provider whose values match the chosen kind, or the cast throws
     * ClassCastException when get() runs.
     */
    public final Provider<Retrofit> provider;

    /**
     * Every index, including ones outside 1 to 17, stores the same module and provider. The switch
     * only decides where control returns, so the kind field alone tells instances apart.
     */
    public AppProviderFactory(AppModule module, Provider provider, int index) {
        this.kind = index;
        switch (index) {
            case 17: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 16: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 15: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 14: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 13: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 12: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 11: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 10: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 9: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 8: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 7: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 6: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 5: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 4: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 3: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 2: {
                this.module = module;
                this.provider = provider;
                return;
            }
            case 1: {
                this.module = module;
                this.provider = provider;
                return;
            }
            default: {
                this.module = module;
                this.provider = provider;
            }
        }
    }

    /**
     * Builds the CourierApi from the Retrofit the upstream provider returns. Kind 0 hands the
     * value straight to the module. Every other kind, reached from get() as kind 3, first checks
     * that the module and retrofit are non-null, so a null Retrofit fails fast at the check rather
     * than inside the module.
     */
    public CourierApi createApi() {
        switch (this.kind) {
            case 0:
                return this.module.createApi(this.provider.get());
            default: {
                AppModule appModule = this.module;
                Retrofit retrofit = this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                return appModule.createApi(retrofit);
            }
        }
    }

    /**
     * Returns one of three HeaderInterceptor modes depending on kind. Kind 1 wraps the
     * NativeKeyStore for the App-Token header, and kind 4 wraps AuthPrefs for the auth token. Any
     * other kind, reached from get() as kind 15, takes a Context and builds the User-Agent text
     * once, here, so every later request reuses the same string.
     */
    public Interceptor createInterceptor() {
        switch (this.kind) {
            case 1: {
                AppModule appModule = this.module;
                // For kind 1 the upstream value must be a NativeKeyStore. The interceptor reads
                // the token from it on each request, not now.
                NativeKeyStore nativeKeyStore = (NativeKeyStore) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(nativeKeyStore, "keysProvider");
                return new HeaderInterceptor(nativeKeyStore);
            }
            case 4: {
                AppModule appModule = this.module;
                // The AuthPrefs object is kept and queried on each request, so a token stored
                // after this point is still picked up.
                AuthPrefs authPrefs = (AuthPrefs) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(authPrefs, "tokenHolder");
                return new HeaderInterceptor(authPrefs);
            }
            default: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // Assembles the app label, the package name, a build number and the Android
                // release, then the device part and a closing HTTP client tag.
                // Build.VERSION.RELEASE is read at the moment this branch runs.
                StringBuilder builder = new StringBuilder().append("ExampleMobileCourier/2.1.8-2714264 (")
                        .append(context.getPackageName()).append("; build: 21008; os: android ")
                        .append(Build.VERSION.RELEASE).append("; device: ");
                // Both names are lowercased with the default locale only for the comparison. The
                // header text keeps the original case, except that capitalize uppercases the first
                // character. With manufacturer samsung and model SM-G991B, the lowered model does
                // not start with samsung, giving Samsung SM-G991B. With manufacturer Google and
                // model google Pixel, it does, giving Google Pixel with no repeated maker.
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "model");
                String lowerModel = model.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerModel, "(this as java.lang.String).toLowerCase()");
                Intrinsics.checkNotNullExpressionValue(manufacturer, "manufacturer");
                String lowerManufacturer = manufacturer.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerManufacturer, "(this as java.lang.String).toLowerCase()");
                // The manufacturer is only prepended when the model name does not already start with it
                String userAgent = builder.append(StringsKt.startsWith(lowerModel, lowerManufacturer, false)
                        ? StringsKt.capitalize(model) : StringsKt.capitalize(manufacturer) + " " + model).append(") ").append("okhttp/4.9.1").toString();
                // Wrapped as a kind 1 HeaderInterceptor, which adds this fixed text as the
                // User-Agent header on every request.
                return new HeaderInterceptor(userAgent);
            }
        }
    }

    /**
     * Dispatches on kind to build one object. Case 17 shares a branch with default, so any
     * unlisted kind, such as 18 or a negative value, also builds a DebugOptionsStore from a
     * Context instead of throwing.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 17:
            default: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // A new DebugOptionsStore is created on every call. Sharing one requires the
                // caller to keep it.
                return new DebugOptionsStore(context);
            }
            case 16: {
                AppModule appModule = this.module;
                DebugOptionsFacade debugOptionsFacade = (DebugOptionsFacade) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(debugOptionsFacade, "debugOptionsFacade");
                // Builds the API base URL from the environment selected in debug options. Ordinal
                // 0 picks the dev host, 1 the stage host and 2 the production host, and any other
                // ordinal throws NoWhenBranchMatchedException. For ordinal 1 the result is the
                // https scheme followed by the stage host.
                ApiEnvironment environment = debugOptionsFacade.getApiEnvironment();
                Intrinsics.checkNotNullParameter(environment, "<this>");
                int ordinal = environment.ordinal();
                String host;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        host = "api.courier.example";
                    } else {
                        host = "stage.api.courier.example";
                    }
                } else {
                    host = "dev.api.courier.example";
                }
                // stringPlus just concatenates the two parts, so the URL is the scheme directly
                // followed by the host, with no path after it.
                String baseUrl = Intrinsics.stringPlus("https://", host);
                Objects.requireNonNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
                return baseUrl;
            }
            case 15: {
                return this.createInterceptor();
            }
            case 14: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // WorkManager.getInstance returns the process-wide instance, so every call of this
                // kind yields the same object.
                WorkManager workManager = WorkManager.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");
                return workManager;
            }
            case 13: {
                AppModule appModule = this.module;
                DebugOptionsProvider debugOptionsProvider = (DebugOptionsProvider) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(debugOptionsProvider, "debugOptionsProvider");
                // The Unleash context carries only the app name android and no other fields.
                UnleashContext context = UnleashContext.Companion.newBuilder().appName("android").build();
                UnleashConfig.Builder builder = UnleashConfig.Companion.newBuilder();
                // Dev and stage environments use the dev Unleash proxy, prod uses the prod one
                int ordinal = debugOptionsProvider.environment.ordinal();
                String packageName = null;
                String fallback = "";
                String apiAddress;
                // The proxy address is looked up in PrivateStore, keyed by the package name of the
                // store's class. An empty string is passed when getPackage returns null. Ordinals
                // 0 and 1 share one branch, and any ordinal above 2 throws before a client is
                // built.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    PrivateStore privateStore = debugOptionsProvider.keysProvider.privateStore;
                    Package storePackage = privateStore.getClass().getPackage();
                    String storePackageName;
                    if (storePackage == null) {
                        storePackageName = null;
                    } else {
                        storePackageName = storePackage.getName();
                    }
                    apiAddress = privateStore.unleashProdApiAddress(storePackageName == null ? "" : storePackageName);
                } else {
                    PrivateStore privateStore = debugOptionsProvider.keysProvider.privateStore;
                    Package storePackage = privateStore.getClass().getPackage();
                    String storePackageName;
                    if (storePackage == null) {
                        storePackageName = null;
                    } else {
                        storePackageName = storePackage.getName();
                    }
                    apiAddress = privateStore.unleashDevApiAddress(storePackageName == null ? "" : storePackageName);
                }
                UnleashConfig.Builder proxyBuilder = builder.proxyUrl(apiAddress);
                // The environment is read again for the token with the same ordinal mapping, so
                // the token follows the same dev or prod choice as the address. packageName starts
                // null and is set only when the store class has a package, otherwise the empty
                // fallback string is passed.
                int tokenOrdinal = debugOptionsProvider.environment.ordinal();
                String proxyToken;
                if (tokenOrdinal != 0 && tokenOrdinal != 1) {
                    if (tokenOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    PrivateStore privateStore = debugOptionsProvider.keysProvider.privateStore;
                    Package storePackage = privateStore.getClass().getPackage();
                    if (storePackage != null) {
                        packageName = storePackage.getName();
                    }
                    proxyToken = privateStore.unleashProdProxyToken(packageName != null ? packageName : fallback);
                } else {
                    PrivateStore privateStore = debugOptionsProvider.keysProvider.privateStore;
                    Package storePackage = privateStore.getClass().getPackage();
                    if (storePackage != null) {
                        packageName = storePackage.getName();
                    }
                    proxyToken = privateStore.unleashDevProxyToken(packageName != null ? packageName : fallback);
                }
                // The token is set as the client secret, and the client polls the proxy
                // automatically with an interval of 60. The client is not cached, so each call of
                // this kind builds another one.
                UnleashConfig config = proxyBuilder.clientSecret(proxyToken).pollingMode(PollingModes.INSTANCE.autoPoll(60L))
                        .build();
                UnleashClient client = UnleashClient.Companion.newBuilder().unleashConfig(config)
                        .unleashContext(context).build();
                Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
                return client;
            }
            case 12: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                return new AuthPrefs(context);
            }
            case 11: {
                AppModule appModule = this.module;
                PushServiceSelector selector = (PushServiceSelector) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(selector, "mobileServiceProvider");
                // Returns the push provider the selector has already chosen instead of building
                // one. requireNonNull rejects a selector whose pushProvider is null, using the
                // message shown.
                PushProvider pushProvider = selector.pushProvider;
                Objects.requireNonNull(pushProvider, "Cannot return null from a non-@Nullable @Provides method");
                return pushProvider;
            }
            case 10: {
                AppModule appModule = this.module;
                PermissionChecker permissionChecker = (PermissionChecker) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(permissionChecker, "permissionChecker");
                return new DefaultLocationPermissionGate(permissionChecker);
            }
            case 9: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                return new ContextPermissionChecker(context);
            }
            case 8: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                return new NotificationHandler(context);
            }
            case 7: {
                AppModule appModule = this.module;
                Moshi moshi = (Moshi) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                // Wraps the given Moshi instance, so Retrofit converts bodies with the adapters
                // already registered on it.
                return MoshiConverterFactory.create(moshi);
            }
            case 6: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // Loads the raw alarm sound and sets it to loop, so once started it keeps playing
                // until its holder stops it. Each call creates a separate player.
                MediaPlayer player = MediaPlayer.create(context, R.raw.alarm);
                player.setLooping(true);
                return player;
            }
            case 5: {
                AppModule appModule = this.module;
                CourierApi courierApi = (CourierApi) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(courierApi, "api");
                // Each call wraps the given CourierApi in a new CourierStores.
                return new CourierStores(courierApi);
            }
            case 4: {
                return this.createInterceptor();
            }
            case 3: {
                return this.createApi();
            }
            case 2: {
                AppModule appModule = this.module;
                Context context = (Context) (Object) this.provider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // Returns the application's AssetManager. The check enforces that this provider
                // never hands out null.
                AssetManager troubleshooterAssets = context.getAssets();
                Objects.requireNonNull(troubleshooterAssets, "Cannot return null from a non-@Nullable @Provides method");
                return troubleshooterAssets;
            }
            case 1: {
                return this.createInterceptor();
            }
            case 0: {
                return this.createApi();
            }
        }
    }
}
