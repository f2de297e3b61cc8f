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
import app.di2.SubComponent;
import app.di2.SwitchingProvider;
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
import app.settings.SettingsProvider;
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

/**
 * Dagger-style component wiring for the app. Each field provider is created once in the
 * constructor, and each binding is then reused through that same provider.
 */
public final class AppComponentImpl implements AppComponent {
  public final CoreComponent coreComponent;

  public final ParentComponent parentComponent;

  /**
   * This lets nested subcomponents reach the parent's providers through an explicit reference.
   */
  public final AppComponentImpl appComponentImpl = this;

  public Provider<Context> contextProvider;

  public Provider<DebugOptionsFacade> settingsProvider;

  public Provider<NativeKeyStore> settingsProvider2;

  public Provider<RuntimeBehavior> serviceProvider;

  public Provider<String> bindBaseUrlProvider;

  public Provider<Interceptor> authInterceptorProvider;

  public Provider<AuthPrefs> authPrefsProvider;

  public Provider<Interceptor> apiInterceptorProvider;

  public Provider<Interceptor> errorInterceptorProvider;

  public Provider<Interceptor> json2Provider;

  public Provider<HttpLoggingInterceptor> clockProvider;

  public Provider<AssetManager> assetServerProvider;

  public Provider<OkHttpClient> provideRetrofitServiceProvider;

  public Provider<RxJava2CallAdapterFactory> provideAdapterProvider;

  public Provider<Moshi> provideMoshiProvider;

  public Provider<MoshiConverterFactory> repositoryProvider;

  public Provider<CourierApi> provideDataSourceProvider;

  public Provider<PushServiceSelector> mobileServiceProvider;

  public Provider<PushProvider> serviceServiceProvider;

  public Provider<Scheduler> handlerProvider;

  public Provider<DeviceIdSource> repositorySessionProvider;

  public Provider<OrderRepository> dataStoreProvider;

  public Provider<LocationPermissionGate> sharedEndpointsProvider;

  public Provider<StateStores> preferencesProvider;

  public Provider<PermissionRequester> analyticsProvider;

  public Provider<RouteMapSelectorDelegate> providePaymentProvider;

  public Provider<WorkManager> jobManagerProvider;

  public Provider<Scheduler> schedulerProvider;

  public Provider<Scheduler> uiProvider;

  public Provider<NotificationHandler> notificationHandlerProvider;

  public Provider<PushMessageService> serviceMessagingHandlerProvider;

  public Provider<MediaPlayer> provideNotificationSoundProvider;

  public Provider<ErrorHandler> getErrorMessageProvider;

  public Provider<OutputProvider> laserRepoatterProvider;

  /**
   * The parent and core components are stored before the initializers run, because the delegating
   * accessors and the wrapper providers read them later.
   */
  public AppComponentImpl(AppModule serviceModuleParam,
      ParentComponent parentComponentParam, CoreComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
    this.parentComponent = parentComponentParam;
    // initialize must run first. initialize2 passes providers created there, such as
    // contextProvider, serviceProvider, authPrefsProvider and provideDataSourceProvider, into new
    // factories. Reversing the calls would hand those factories null providers.
    initialize(serviceModuleParam, coreComponentParam);
    initialize2(serviceModuleParam, parentComponentParam, coreComponentParam);
  }

  /**
   * Delegating accessors are not cached here. Each call asks the parent or core component again
   * and throws NullPointerException if it returns null.
   */
  @Override
  public SettingsProvider authRepository() {
    return Objects.requireNonNull(parentComponent.settingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ErrorHandler errorHandler() {
    return Objects.requireNonNull(coreComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OutputProvider locationRepository() {
    return Objects.requireNonNull(parentComponent.outputProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DateLabelFormatter dateLabelFormatter() {
    return Objects.requireNonNull(parentComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(SoundService service) {
    service.player = provideNotificationSoundProvider.get();
  }

  @Override
  public AuthPrefs authPrefs() {
    return authPrefsProvider.get();
  }

  @Override
  public LocationPermissionGate locationPermissionGate() {
    return sharedEndpointsProvider.get();
  }

  @Override
  public StateStores stateStores() {
    return preferencesProvider.get();
  }

  /**
   * Every field comes from a DoubleCheck provider, so the service receives the same instances that
   * the matching component accessors return.
   */
  @Override
  public void inject(AppService service) {
    service.repository = dataStoreProvider.get();
    service.locationPermissionGate = sharedEndpointsProvider.get();
    service.stateStores = preferencesProvider.get();
    service.computationScheduler = uiProvider.get();
    service.ioScheduler = handlerProvider.get();
    service.uiScheduler = schedulerProvider.get();
    service.pushProvider = serviceServiceProvider.get();
  }

  @Override
  public RouteMapSelectorDelegate routeMapSelectorDelegate() {
    return providePaymentProvider.get();
  }

  /**
   * Injection must happen before anything reads DelegatingPushService's delegate. Calling this again
   * rebuilds the delegating service, but it still wraps the same cached handler.
   */
  @Override
  public void inject(TalvovanApp app) {
    app.notificationHandler = notificationHandlerProvider.get();
    PushServiceSelector pushServiceSelector = mobileServiceProvider.get();
    PushServiceBase serviceMessagingHandler = serviceMessagingHandlerProvider.get();
    // The chained assignment sets the handler's pushProvider to the selector's pushProvider and
    // keeps the same reference for the delegate. Both therefore share one PushProvider.
    PushProvider pushProvider = serviceMessagingHandler.pushProvider = pushServiceSelector.pushProvider;
    // This is a static field, so the last call wins for the whole process.
    DelegatingPushService.INSTANCE.setDelegate(new FilteredPushService(serviceMessagingHandler, pushProvider));
  }

  /**
   * Each call returns a new subcomponent with its own cached LoginPresenter. App-level singletons
   * are still shared through this component.
   */
  @Override
  public SubComponent subComponent(ViewModelStoreOwner owner) {
    return new SubComponentImpl(appComponentImpl, owner);
  }

  @Override
  public PermissionRequester permissionRequester() {
    return analyticsProvider.get();
  }

  @Override
  public RuntimeBehavior locationClient() {
    return serviceProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return Objects.requireNonNull(parentComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(MainActivity activity) {
    activity.debugOptionsFacade = settingsProvider.get();
  }

  @Override
  public WorkManager jobManager() {
    return jobManagerProvider.get();
  }

  @Override
  public OrderRepository orderRepository() {
    return dataStoreProvider.get();
  }

  @Override
  public Scheduler computationScheduler() {
    return uiProvider.get();
  }

  @Override
  public Scheduler mainScheduler() {
    return schedulerProvider.get();
  }

  @Override
  public Scheduler ioScheduler() {
    return handlerProvider.get();
  }

  /**
   * Factories capture provider references when they are constructed. Every provider must therefore
   * be assigned before any later factory receives it; a forward reference would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule serviceModuleParam,
      final CoreComponent coreComponentParam) {
    // DoubleCheck.provider memoizes lazily and thread-safely. The first get() builds the instance,
    // and later calls return that same object.
    this.contextProvider = DoubleCheck.provider(new CoreProviderFactory(serviceModuleParam, 1));

    // The trailing number selects which binding the shared factory class produces. Change it only
    // together with the dependency list and the field type.
    this.settingsProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.contextProvider, 17));

    this.settingsProvider2 = DoubleCheck.provider(new CoreProviderFactory(serviceModuleParam, 3));

    // These locals are raw Provider types, which is the reason for the unchecked suppression. They
    // are reachable only through the providers that capture them.
    Provider securedSettingsProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, settingsProvider, settingsProvider2, 2));
    Provider locationSettingsProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, securedSettingsProvider, 13));
    this.serviceProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, contextProvider, locationSettingsProvider, 5));

    this.bindBaseUrlProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.settingsProvider, 16));

    this.authInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.settingsProvider2, 1));

    this.authPrefsProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.contextProvider, 12));

    this.apiInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.authPrefsProvider, 4));

    this.errorInterceptorProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.contextProvider, 15));

    this.json2Provider = DoubleCheck.provider(new CoreProviderFactory(serviceModuleParam, 0));

    Provider loggerProvider = DoubleCheck.provider(new DefaultProvider(serviceModuleParam));
    this.clockProvider = DoubleCheck.provider(new LoggingInterceptorProvider(serviceModuleParam, loggerProvider));

    this.assetServerProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.contextProvider, 2));

    this.provideRetrofitServiceProvider = DoubleCheck.provider(new NetworkProvider(serviceModuleParam, this.authInterceptorProvider, this.errorInterceptorProvider, this.clockProvider, this.assetServerProvider, 0));

    this.provideAdapterProvider = DoubleCheck.provider(new SchedulerProvider(serviceModuleParam, 3));

    // The outer DoubleCheck builds Moshi at most once. AuthTokenProvider itself is uncached and
    // fetches the builder on each get().
    this.provideMoshiProvider = DoubleCheck.provider(new MoshiProvider(serviceModuleParam, new AuthTokenProvider(coreComponentParam)));

    this.repositoryProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, this.provideMoshiProvider, 7));

    Provider retrofitProvider = DoubleCheck.provider(new NetworkProvider(serviceModuleParam, bindBaseUrlProvider, provideRetrofitServiceProvider, provideAdapterProvider, repositoryProvider, 1));
    Provider apiProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, retrofitProvider, 3));
    // The authenticator depends only on the plain client chain (provideRetrofitServiceProvider →
    // retrofitProvider → apiProvider). Keep it that way, because making that chain depend on
    // authorizedClientProvider would form a cycle.
    Provider authenticatorProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, apiProvider, authPrefsProvider, 1));
    // This client reuses the same interceptor instances as the plain client and adds
    // apiInterceptorProvider, json2Provider and the authenticator.
    Provider authorizedClientProvider = DoubleCheck.provider(new RepositoryProvider(serviceModuleParam, authInterceptorProvider, apiInterceptorProvider, errorInterceptorProvider, json2Provider, clockProvider, authenticatorProvider, assetServerProvider));
    Provider authorizedRetrofitProvider = DoubleCheck.provider(new NetworkProvider(serviceModuleParam, bindBaseUrlProvider, authorizedClientProvider, provideAdapterProvider, repositoryProvider, 4));
    this.provideDataSourceProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, authorizedRetrofitProvider, 0));
  }

  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule serviceModuleParam,
      final ParentComponent parentComponentParam, final CoreComponent coreComponentParam) {
    // This depends on serviceProvider from initialize, which is another reason the initializers
    // must run in order.
    this.mobileServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, contextProvider, serviceProvider, 3));

    this.serviceServiceProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, mobileServiceProvider, 11));

    // This must be created before repositorySessionProvider, which captures it on the next
    // statement.
    this.handlerProvider = DoubleCheck.provider(new CoreProviderFactory(serviceModuleParam, 2));

    this.repositorySessionProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, serviceServiceProvider, handlerProvider, 0));

    Provider dataSourceProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, provideDataSourceProvider, 5));
    // dataStoreProvider must exist before serviceMessagingHandlerProvider and before any
    // subcomponent is built, since both capture it.
    this.dataStoreProvider = DoubleCheck.provider(new NetworkProvider(serviceModuleParam, provideDataSourceProvider, authPrefsProvider, repositorySessionProvider, dataSourceProvider, 3));

    Provider locationServicesProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, contextProvider, 9));
    this.sharedEndpointsProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, locationServicesProvider, 10));

    this.preferencesProvider = DoubleCheck.provider(new CoreProviderFactory(serviceModuleParam, 4));

    // Built but never kept.
    new NetworkProvider(serviceModuleParam, bindBaseUrlProvider, authPrefsProvider, provideMoshiProvider, settingsProvider2, 2);

    this.analyticsProvider = DoubleCheck.provider(new SchedulerProvider(serviceModuleParam, 2));

    this.providePaymentProvider = DoubleCheck.provider(new ServiceProviderFactory(serviceModuleParam, contextProvider, settingsProvider2, 4));

    this.jobManagerProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, contextProvider, 14));

    this.schedulerProvider = DoubleCheck.provider(new SchedulerProvider(serviceModuleParam, 1));

    this.uiProvider = DoubleCheck.provider(new SchedulerProvider(serviceModuleParam, 0));

    this.notificationHandlerProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, contextProvider, 8));

    this.serviceMessagingHandlerProvider = DoubleCheck.provider(new NetworkProvider(serviceModuleParam, contextProvider, notificationHandlerProvider, dataStoreProvider, handlerProvider, 5));

    this.provideNotificationSoundProvider = DoubleCheck.provider(new AppProviderFactory(serviceModuleParam, contextProvider, 6));

    // These two are not wrapped in DoubleCheck. Each get() goes back to the core or parent
    // component, so any caching is up to those components.
    this.getErrorMessageProvider = new CoreErrorHandlerProvider(coreComponentParam);

    this.laserRepoatterProvider = new BuildConfigProvider(parentComponentParam);
  }

  public static final class SubComponentImpl implements SubComponent {
    public final AppComponentImpl appComponentImpl;

    public Provider<LoginPresenter> loginPresenterProvider;

    @Override
    public LoginPresenter loginPresenter() {
      return loginPresenterProvider.get();
    }

    /**
     * Providers are read from the parent when the subcomponent is constructed. The parent must
     * therefore be fully initialized, which its constructor guarantees.
     */
    @SuppressWarnings("unchecked")
    public SubComponentImpl(AppComponentImpl appComponentImpl, ViewModelStoreOwner owner) {
      this.appComponentImpl = appComponentImpl;
      this.loginPresenterProvider = DoubleCheck.provider(new SwitchingProvider(owner, appComponentImpl.dataStoreProvider, appComponentImpl.authPrefsProvider, appComponentImpl.getErrorMessageProvider, appComponentImpl.serviceServiceProvider, appComponentImpl.sharedEndpointsProvider, appComponentImpl.handlerProvider, appComponentImpl.schedulerProvider, 0));

      new SwitchingProvider(owner, appComponentImpl.dataStoreProvider, appComponentImpl.laserRepoatterProvider, appComponentImpl.getErrorMessageProvider, appComponentImpl.serviceServiceProvider, appComponentImpl.authPrefsProvider, appComponentImpl.handlerProvider, appComponentImpl.schedulerProvider, 1);
    }
  }

  /**
   * Returns the parent component's LocationRepository on each get(), the same value that
   * locationRepository() returns. A null result throws NullPointerException.
   */
  public static final class BuildConfigProvider implements Provider {
    public final ParentComponent parentComponent;

    public BuildConfigProvider(ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      return Objects.requireNonNull(parentComponent.outputProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the core component's ErrorHandler on each get(). A null result throws
   * NullPointerException.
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
   * Returns the core component's Moshi.Builder rather than a token. A null result throws
   * NullPointerException.
   */
  public static final class AuthTokenProvider implements Provider {
    public final CoreComponent coreComponent;

    public AuthTokenProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
      Moshi.Builder builder = coreComponent.getMoshiBuilder();
      return Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable component method");
    }
  }
}
