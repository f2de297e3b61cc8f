/*
 * Builds the application's dependency graph by hand. The constructor keeps the parent and core
 * components, then fills every provider field, mostly wrapped in DoubleCheck so that each binding
 * is created on first use and shared afterwards. Accessor methods either return those cached
 * instances or ask the parent or core component directly and reject a null answer, while the
 * inject methods write fields on the application, the activity and the services. Networking is
 * built as two chains sharing one base URL, call adapter and converter. A plain client feeds the
 * API the authenticator uses, and an authorized client backs CourierApi.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.talvovan.courier.TalvovanApp;
import com.talvovan.courier.MainActivity;
import com.talvovan.courier.fcm.NotificationHandler;
import com.talvovan.courier.fcm.SoundService;
import com.talvovan.courier.service.AppService;
import com.talvovan.network.errorHandler.ErrorHandler;
import com.squareup.moshi.Moshi;

import java.util.Objects;

import javax.inject.Provider;

import app.datetime.DateLabelFormatter;
import login.LoginPresenter;
import app.messaging.PushMessageService;
import app.module.ParentComponent;
import app.push.DelegatingPushService;
import app.push.PushProvider;
import app.push.PushServiceBase;
import app.push.FilteredPushService;
import app.push.PushServiceSelector;
import app.resources.StringProvider;
import app.rx.mappers.AuthPrefs;
import app.rx.mappers.CourierApi;
import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.DeviceIdSource;
import app.rx.mappers.OrderRepository;
import app.rx.mappers.StateStores;
import app.settings.MoneyFormatter;
import app.core.CoreComponent;
import dagger.internal.DoubleCheck;
import behavior.RuntimeBehavior;
import permission.PermissionRequester;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import routing.RouteMapSelectorDelegate;
import security.keys.NativeKeyStore;
import debugoptions.DebugOptionsFacade;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.output.OutputProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.WorkManager;
import io.reactivex.Scheduler;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppComponentImpl implements AppComponent {
  /**
   * Kept so that errorHandler() can ask the core component on every call instead of caching its
   * answer here.
   */
  public final CoreComponent coreComponent;

  /**
   * Kept for the accessors that delegate to the parent component on every call, such as
   * moneyFormatter(), outputProvider() and stringProvider().
   */
  public final ParentComponent parentComponent;

  /**
   * Handed to each SubComponentImpl so that subcomponents read this instance's provider fields and
   * share its cached singletons.
   */
  public final AppComponentImpl appComponentImpl = this;

  /**
   * Many later factories take this provider, including the debug options, auth prefs, user agent,
   * asset manager, work manager and notification bindings, so it is assigned first in initialize.
   */
  public Provider<Context> contextProvider;

  public Provider<DebugOptionsFacade> debugOptionsFacadeProvider;

  public Provider<NativeKeyStore> nativeKeyStoreProvider;

  public Provider<RuntimeBehavior> runtimeBehaviorProvider;

  /**
   * Derived from the debug options facade and passed to both Retrofit chains, so the plain and
   * authorized clients always target the same base URL.
   */
  public Provider<String> baseUrlProvider;

  public Provider<Interceptor> appTokenInterceptorProvider;

  public Provider<AuthPrefs> authPrefsProvider;

  public Provider<Interceptor> authTokenInterceptorProvider;

  public Provider<Interceptor> userAgentInterceptorProvider;

  public Provider<Interceptor> acceptLanguageInterceptorProvider;

  public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public Provider<AssetManager> assetManagerProvider;

  /**
   * The plain client. It takes the app token, user agent and logging interceptors and the asset
   * manager, but not the auth token or accept-language interceptors.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<MoshiConverterFactory> converterFactoryProvider;

  /**
   * Backed by the authorized Retrofit chain, so calls made through CourierApi carry the auth token
   * interceptor and the authenticator.
   */
  public Provider<CourierApi> courierApiProvider;

  public Provider<PushServiceSelector> pushServiceSelectorProvider;

  public Provider<PushProvider> pushProviderProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<DeviceIdSource> deviceIdSourceProvider;

  public Provider<OrderRepository> orderRepositoryProvider;

  public Provider<LocationPermissionGate> locationPermissionGateProvider;

  public Provider<StateStores> stateStoresProvider;

  public Provider<PermissionRequester> permissionRequesterProvider;

  public Provider<RouteMapSelectorDelegate> routeMapSelectorDelegateProvider;

  public Provider<WorkManager> workManagerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<Scheduler> computationSchedulerProvider;

  public Provider<NotificationHandler> notificationHandlerProvider;

  public Provider<PushMessageService> pushMessageServiceProvider;

  public Provider<MediaPlayer> notificationSoundProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the core component again and any caching is
   * left to the core component.
   */
  public Provider<ErrorHandler> errorHandlerProvider;

  public Provider<OutputProvider> outputProviderProvider;

  public AppComponentImpl(AppModule appModuleParam,
      ParentComponent parentComponentParam, CoreComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
    this.parentComponent = parentComponentParam;
    // initialize must run first. initialize2 passes providers created there, such as
    // contextProvider, runtimeBehaviorProvider, authPrefsProvider and courierApiProvider, into new
    // factories. Reversing the calls would hand those factories null providers.
    initialize(appModuleParam, coreComponentParam);
    initialize2(appModuleParam, parentComponentParam, coreComponentParam);
  }

  @Override
  public MoneyFormatter moneyFormatter() {
    // Not cached here. Every call goes to the parent component, and a null result throws
    // NullPointerException with the message shown.
    return Objects.requireNonNull(parentComponent.moneyFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ErrorHandler errorHandler() {
    return Objects.requireNonNull(coreComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OutputProvider outputProvider() {
    return Objects.requireNonNull(parentComponent.outputProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DateLabelFormatter dateLabelFormatter() {
    return Objects.requireNonNull(parentComponent.dateLabelFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(SoundService service) {
    // The player comes from a DoubleCheck provider, so every SoundService injected by this
    // component receives the same MediaPlayer instance.
    service.player = notificationSoundProvider.get();
  }

  @Override
  public AuthPrefs authPrefs() {
    // This is the same cached instance that the auth token interceptor, the authenticator and the
    // order repository were built from, so a change made through it is seen by all of them.
    return authPrefsProvider.get();
  }

  @Override
  public LocationPermissionGate locationPermissionGate() {
    return locationPermissionGateProvider.get();
  }

  @Override
  public StateStores stateStores() {
    return stateStoresProvider.get();
  }

  @Override
  public void inject(AppService service) {
    // Fields are set one after another from cached providers. uiScheduler receives the main
    // scheduler, and the three scheduler fields come from three separate providers.
    service.repository = orderRepositoryProvider.get();
    service.locationPermissionGate = locationPermissionGateProvider.get();
    service.stateStores = stateStoresProvider.get();
    service.computationScheduler = computationSchedulerProvider.get();
    service.ioScheduler = ioSchedulerProvider.get();
    service.uiScheduler = mainSchedulerProvider.get();
    service.pushProvider = pushProviderProvider.get();
  }

  @Override
  public RouteMapSelectorDelegate routeMapSelectorDelegate() {
    return routeMapSelectorDelegateProvider.get();
  }

  /**
   * Injection must happen before anything reads DelegatingPushService's delegate. Calling this again
   * rebuilds the delegating service, but it still wraps the same cached handler.
   */
  @Override
  public void inject(TalvovanApp app) {
    app.notificationHandler = notificationHandlerProvider.get();
    PushServiceSelector pushServiceSelector = pushServiceSelectorProvider.get();
    PushServiceBase serviceMessagingHandler = pushMessageServiceProvider.get();
    // The selector's pushProvider is stored on the message service and reused for the filtered
    // wrapper on the next line, so both hold the same PushProvider object.
    PushProvider pushProvider = serviceMessagingHandler.pushProvider = pushServiceSelector.pushProvider;
    // The delegate is set on the shared INSTANCE, so the replacement is seen app-wide by every
    // reader of DelegatingPushService.
    DelegatingPushService.INSTANCE.setDelegate(new FilteredPushService(serviceMessagingHandler, pushProvider));
  }

  @Override
  public SubComponent subComponent(ViewModelStoreOwner owner) {
    // A new subcomponent is built on every call, so each owner gets its own cached login
    // presenter, while the app-scoped providers behind it stay shared.
    return new SubComponentImpl(appComponentImpl, owner);
  }

  @Override
  public PermissionRequester permissionRequester() {
    return permissionRequesterProvider.get();
  }

  @Override
  public RuntimeBehavior runtimeBehavior() {
    return runtimeBehaviorProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return Objects.requireNonNull(parentComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(MainActivity activity) {
    // MainActivity receives only the debug options facade. That is the same cached instance the
    // base URL and runtime behavior are derived from.
    activity.debugOptionsFacade = debugOptionsFacadeProvider.get();
  }

  @Override
  public WorkManager workManager() {
    return workManagerProvider.get();
  }

  @Override
  public OrderRepository orderRepository() {
    return orderRepositoryProvider.get();
  }

  @Override
  public Scheduler computationScheduler() {
    return computationSchedulerProvider.get();
  }

  @Override
  public Scheduler mainScheduler() {
    return mainSchedulerProvider.get();
  }

  @Override
  public Scheduler ioScheduler() {
    return ioSchedulerProvider.get();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final CoreComponent coreComponentParam) {
    this.contextProvider = DoubleCheck.provider(new CoreProviderFactory(appModuleParam, 1));

    // The facade is created before nativeKeyStoreProvider, but it depends only on the context.
    this.debugOptionsFacadeProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.contextProvider, 17));

    this.nativeKeyStoreProvider = DoubleCheck.provider(new CoreProviderFactory(appModuleParam, 3));

    // This local provider combines the facade and the native key store. It is not exposed, and
    // only the next binding consumes it.
    Provider debugOptionsProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, debugOptionsFacadeProvider, nativeKeyStoreProvider, 2));
    Provider unleashClientProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, debugOptionsProvider, 13));
    // Runtime behavior depends on the chain facade → debugOptionsProvider → unleashClientProvider
    // plus the context. All three must be assigned before this statement runs.
    this.runtimeBehaviorProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, contextProvider, unleashClientProvider, 5));

    this.baseUrlProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.debugOptionsFacadeProvider, 16));

    // The app token interceptor is built from the native key store rather than from auth prefs.
    this.appTokenInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.nativeKeyStoreProvider, 1));

    this.authPrefsProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.contextProvider, 12));

    // The auth token interceptor reads authPrefsProvider, which therefore has to be assigned on
    // the statement above.
    this.authTokenInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.authPrefsProvider, 4));

    this.userAgentInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.contextProvider, 15));

    this.acceptLanguageInterceptorProvider = DoubleCheck.provider(new CoreProviderFactory(appModuleParam, 0));

    Provider loggerProvider = DoubleCheck.provider(new AppLoggerProvider(appModuleParam));
    // The logging interceptor wraps the cached logger, and both client chains receive this same
    // interceptor instance.
    this.loggingInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorProvider(appModuleParam, loggerProvider));

    this.assetManagerProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.contextProvider, 2));

    // The order of the arguments matters to the factory. Only the trailing integer separates this
    // binding from the authorized Retrofit and order repository bindings built with the same
    // NetworkProvider class.
    this.okHttpClientProvider = DoubleCheck.provider(new NetworkProvider(appModuleParam, this.appTokenInterceptorProvider, this.userAgentInterceptorProvider, this.loggingInterceptorProvider, this.assetManagerProvider, 0));

    this.callAdapterFactoryProvider = DoubleCheck.provider(new SchedulerProvider(appModuleParam, 3));

    // The outer DoubleCheck builds Moshi at most once. CoreMoshiBuilderProvider itself is uncached and
    // fetches the builder on each get().
    this.moshiProvider = DoubleCheck.provider(new MoshiProvider(appModuleParam, new CoreMoshiBuilderProvider(coreComponentParam)));

    // A single converter factory built from the cached Moshi is shared by both Retrofit instances.
    this.converterFactoryProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, this.moshiProvider, 7));

    // The plain Retrofit chain. Its only consumer here is apiProvider on the next statement.
    Provider retrofitProvider = DoubleCheck.provider(new NetworkProvider(appModuleParam, baseUrlProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider, 1));
    Provider apiProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, retrofitProvider, 3));
    // The authenticator depends only on the plain client chain (okHttpClientProvider →
    // retrofitProvider → apiProvider). Keep it that way, because making that chain depend on
    // authorizedClientProvider would form a cycle.
    Provider authenticatorProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, apiProvider, authPrefsProvider, 1));
    // This client reuses the same interceptor instances as the plain client and adds
    // authTokenInterceptorProvider, acceptLanguageInterceptorProvider and the authenticator.
    Provider authorizedClientProvider = DoubleCheck.provider(new ClientOrSplashPresenterProvider(appModuleParam, appTokenInterceptorProvider, authTokenInterceptorProvider, userAgentInterceptorProvider, acceptLanguageInterceptorProvider, loggingInterceptorProvider, authenticatorProvider, assetManagerProvider));
    // Apart from the trailing integer, this differs from retrofitProvider only in its client
    // argument. It has the same base URL, call adapter and converter.
    Provider authorizedRetrofitProvider = DoubleCheck.provider(new NetworkProvider(appModuleParam, baseUrlProvider, authorizedClientProvider, callAdapterFactoryProvider, converterFactoryProvider, 4));
    this.courierApiProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, authorizedRetrofitProvider, 0));
  }

  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule appModuleParam,
      final ParentComponent parentComponentParam, final CoreComponent coreComponentParam) {
    // This depends on runtimeBehaviorProvider from initialize, which is another reason the initializers
    // must run in order.
    this.pushServiceSelectorProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, contextProvider, runtimeBehaviorProvider, 3));

    // Built from the cached selector, so the push provider is fixed by whichever selection the
    // first get() makes.
    this.pushProviderProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, pushServiceSelectorProvider, 11));

    // This must be created before deviceIdSourceProvider, which captures it on the next
    // statement.
    this.ioSchedulerProvider = DoubleCheck.provider(new CoreProviderFactory(appModuleParam, 2));

    // The device id source combines the push provider with the IO scheduler. It is later fed into
    // the order repository.
    this.deviceIdSourceProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, pushProviderProvider, ioSchedulerProvider, 0));

    // The courier stores are built from the authorized CourierApi and are used only by the order
    // repository.
    Provider courierStoresProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, courierApiProvider, 5));
    // orderRepositoryProvider must exist before pushMessageServiceProvider and before any
    // subcomponent is built, since both capture it.
    this.orderRepositoryProvider = DoubleCheck.provider(new NetworkProvider(appModuleParam, courierApiProvider, authPrefsProvider, deviceIdSourceProvider, courierStoresProvider, 3));

    Provider permissionCheckerProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, contextProvider, 9));
    // The location gate wraps a permission checker built from the context. AppService and the
    // login presenter both receive this cached gate.
    this.locationPermissionGateProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, permissionCheckerProvider, 10));

    this.stateStoresProvider = DoubleCheck.provider(new CoreProviderFactory(appModuleParam, 4));

    // Built but never kept.
    new NetworkProvider(appModuleParam, baseUrlProvider, authPrefsProvider, moshiProvider, nativeKeyStoreProvider, 2);

    this.permissionRequesterProvider = DoubleCheck.provider(new SchedulerProvider(appModuleParam, 2));

    // Route map selection takes the context and the same native key store that the app token
    // interceptor uses.
    this.routeMapSelectorDelegateProvider = DoubleCheck.provider(new ServiceProviderFactory(appModuleParam, contextProvider, nativeKeyStoreProvider, 4));

    this.workManagerProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, contextProvider, 14));

    this.mainSchedulerProvider = DoubleCheck.provider(new SchedulerProvider(appModuleParam, 1));

    this.computationSchedulerProvider = DoubleCheck.provider(new SchedulerProvider(appModuleParam, 0));

    this.notificationHandlerProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, contextProvider, 8));

    // The push message service is built from the order repository, the notification handler and
    // the IO scheduler. inject(TalvovanApp) later assigns its pushProvider field.
    this.pushMessageServiceProvider = DoubleCheck.provider(new NetworkProvider(appModuleParam, contextProvider, notificationHandlerProvider, orderRepositoryProvider, ioSchedulerProvider, 5));

    this.notificationSoundProvider = DoubleCheck.provider(new AppProviderFactory(appModuleParam, contextProvider, 6));

    // The plain class is used here rather than a DoubleCheck wrapper, so repeated get() calls
    // reach coreComponent.getErrorHandler() each time.
    this.errorHandlerProvider = new CoreErrorHandlerProvider(coreComponentParam);

    // Like the error handler, this binding is uncached and defers to the parent component on each
    // get().
    this.outputProviderProvider = new ParentOutputProviderProvider(parentComponentParam);
  }

  /**
   * A per-owner scope created by subComponent(owner). It holds no state of its own besides the
   * login presenter provider and a reference to the parent graph.
   */
  public static final class SubComponentImpl implements SubComponent {
    public final AppComponentImpl appComponentImpl;

    public Provider<LoginPresenter> loginPresenterProvider;

    @Override
    public LoginPresenter loginPresenter() {
      return loginPresenterProvider.get();
    }

    @SuppressWarnings("unchecked")
    public SubComponentImpl(AppComponentImpl appComponentImpl, ViewModelStoreOwner owner) {
      this.appComponentImpl = appComponentImpl;
      // The owner is passed to the factory together with the app providers. DoubleCheck then
      // caches one LoginPresenter for the lifetime of this subcomponent.
      this.loginPresenterProvider = DoubleCheck.provider(new SwitchingProvider(owner, appComponentImpl.orderRepositoryProvider, appComponentImpl.authPrefsProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.pushProviderProvider, appComponentImpl.locationPermissionGateProvider, appComponentImpl.ioSchedulerProvider, appComponentImpl.mainSchedulerProvider, 0));

      new SwitchingProvider(owner, appComponentImpl.orderRepositoryProvider, appComponentImpl.outputProviderProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.pushProviderProvider, appComponentImpl.authPrefsProvider, appComponentImpl.ioSchedulerProvider, appComponentImpl.mainSchedulerProvider, 1);
    }
  }

  /**
   * Returns the parent component's OutputProvider on each get(), the same value that
   * outputProvider() returns. A null result throws NullPointerException.
   */
  public static final class ParentOutputProviderProvider implements Provider {
    public final ParentComponent parentComponent;

    public ParentOutputProviderProvider(ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      return Objects.requireNonNull(parentComponent.outputProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the core component's ErrorHandler on each get(), the same value that errorHandler()
   * returns. A null result throws NullPointerException.
   */
  public static final class CoreErrorHandlerProvider implements Provider {
    public final CoreComponent coreComponent;

    public CoreErrorHandlerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
      return Objects.requireNonNull(coreComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the core component's Moshi.Builder. A null result throws
   * NullPointerException.
   */
  public static final class CoreMoshiBuilderProvider implements Provider {
    public final CoreComponent coreComponent;

    public CoreMoshiBuilderProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
      // The builder is fetched on every call to this get(). Only the outer DoubleCheck around
      // moshiProvider limits how often Moshi itself is built.
      Moshi.Builder builder = coreComponent.getMoshiBuilder();
      return Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable component method");
    }
  }
}
