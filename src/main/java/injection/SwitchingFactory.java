/*
 * Builds presenters and a transport Uploader on demand. The constructor called picks the product
 * and stores that product's dependency providers. get() then calls each provider, casts the result
 * and passes everything to a new instance. Nothing is cached, so every get() builds a fresh object
 * and queries every provider again. Each constructor's parameter order must match the fetch order
 * of its branch in get().
 */
package injection;

import android.content.Context;

import com.talvovan.network.errorHandler.ErrorHandler;

import factory.OrderInfoModule;

import javax.inject.Provider;

import app.orderlist.ItemCache;

import java.util.concurrent.Executor;

import mapmodule.RouteMapModule;

import routing.RouteMapSelectorDelegate;

import app.orderhistory.OrderHistoryPresenterImpl;

import app.injection.OrderHistoryModule;

import orderinfo.OrderInfoPresenterImpl;

import app.rx.mappers.LocationPermissionGate;
import app.rx.mappers.OrderRepository;
import app.rx.mappers.StateStores;

import routemap.RouteMapPresenter;

import io.reactivex.Scheduler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import androidx.work.WorkManager;

/**
 * One provider class serving several products. The constructor used fixes switchId, which get()
 * switches on. The IDs are 0 for the order list presenter, 1 for order info, 2 for the route map
 * presenter, and 3 or 4 for the transport Uploader.
 */
public final class SwitchingFactory implements Provider {

  /**
   * Final and set only by the constructors. Cases 0 to 2 each belong to one constructor; the
   * seven-Provider constructor (3) and the no-argument constructor (4) both reach the default
   * branch.
   */
  public final int switchId;

  /**
   * Holds the module object for switch IDs 0 to 2. For the seven-Provider constructor it holds the
   * clock provider instead, which the default branch casts to Provider.
   */
  public Object arg0;

  /**
   * arg1 to arg6 are Providers in every constructor that sets them. Their meaning depends on
   * switchId, as the branches of get() show.
   */
  public Object arg1;

  public Object arg2;

  public Object arg3;

  public Object arg4;

  public Object arg5;

  public Object arg6;

  /**
   * Sets switchId 4, which get() handles in its default branch; this constructor stores no
   * providers.
   */
  public SwitchingFactory() {
    this.switchId = 4;
  }

  final public Object get() {
    switch (this.switchId) {
      case 0: {
        // Each fetch casts its result, so a provider bound to the wrong type fails here with
        // ClassCastException rather than at construction.
        OrderRepository repository = (OrderRepository) ((Provider) this.arg1).get();
        ErrorHandler errorHandler = (ErrorHandler) ((Provider) this.arg2).get();
        ItemCache itemCache = (ItemCache) ((Provider) this.arg3).get();
        Scheduler ioScheduler = (Scheduler) ((Provider) this.arg4).get();
        Scheduler computationScheduler = (Scheduler) ((Provider) this.arg5).get();
        Scheduler uiScheduler = (Scheduler) ((Provider) this.arg6).get();
        return new OrderHistoryPresenterImpl(repository, errorHandler, itemCache, ioScheduler, computationScheduler, uiScheduler);
      }
      case 1: {
        OrderRepository repository = (OrderRepository) ((Provider) this.arg1).get();
        ErrorHandler errorHandler = (ErrorHandler) ((Provider) this.arg2).get();
        StateStores stateStores = (StateStores) ((Provider) this.arg3).get();
        LocationPermissionGate locationPermissionGate = (LocationPermissionGate) ((Provider) this.arg4).get();
        Scheduler ioScheduler = (Scheduler) ((Provider) this.arg5).get();
        Scheduler uiScheduler = (Scheduler) ((Provider) this.arg6).get();
        // The constructor takes the permission gate before the error handler, the reverse of the
        // fetch order. Any reordering must follow the constructor's parameter list.
        return new OrderInfoPresenterImpl(repository, locationPermissionGate, errorHandler, stateStores, ioScheduler, uiScheduler);
      }
      case 2: {
        OrderRepository repository = (OrderRepository) ((Provider) this.arg1).get();
        ErrorHandler errorHandler = (ErrorHandler) ((Provider) this.arg2).get();
        RouteMapSelectorDelegate routeMapSelectorDelegate = (RouteMapSelectorDelegate) ((Provider) this.arg3).get();
        Scheduler ioScheduler = (Scheduler) ((Provider) this.arg4).get();
        Scheduler uiScheduler = (Scheduler) ((Provider) this.arg5).get();
        // Unlike the other presenter branches, arg6 here supplies a WorkManager rather than a
        // scheduler.
        WorkManager workManager = (WorkManager) ((Provider) this.arg6).get();
        return new RouteMapPresenter(repository, errorHandler, routeMapSelectorDelegate, ioScheduler, uiScheduler, workManager);
      }
      default: {
        Context context = (Context) ((Provider) this.arg1).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) this.arg2).get();
        EventStore eventStore = (EventStore) ((Provider) this.arg3).get();
        WorkScheduler workScheduler = (WorkScheduler) ((Provider) this.arg4).get();
        Executor executor = (Executor) ((Provider) this.arg5).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((Provider) this.arg6).get();
        // arg0 is read last and is a clock only in this branch; in branches 0 to 2 it holds a
        // module.
        Clock clock = (Clock) ((Provider) this.arg0).get();
        // The Uploader of today's transport-runtime also takes an uptime clock and the health
        // metrics store; the one clock serves both, and the event store (SQLiteEventStore) is the
        // health metrics store, as transport-runtime's own graph provides them.
        return new Uploader(context, backendRegistry, eventStore, workScheduler, executor, guard, clock, clock, (ClientHealthMetricsStore) eventStore);
      }
    }
  }

  /**
   * The parameters come in order arg1 to arg6 and then arg0, matching the default branch's use of
   * arg0 as the clock.
   */
  public SwitchingFactory(Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, Provider arg0) {
    // Selects the default branch. Providers are expected as context, backend registry, event
    // store, work scheduler, executor, synchronization guard, then clock.
    this.switchId = 3;

    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
    this.arg5 = arg5;
    this.arg6 = arg6;
    this.arg0 = arg0;
  }

  public SwitchingFactory(OrderHistoryModule arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6) {
    // Branch 0 reads arg1 to arg6 as repository, error handler, item cache, then the io,
    // computation and ui schedulers.
    this.switchId = 0;

    this.arg0 = arg0;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
    this.arg5 = arg5;
    this.arg6 = arg6;
  }
  
  public SwitchingFactory(OrderInfoModule arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6) {
    // Branch 1 reads arg1 to arg6 as repository, error handler, state stores, permission gate, io
    // scheduler, then ui scheduler.
    this.switchId = 1;
    
    this.arg0 = arg0;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
    this.arg5 = arg5;
    this.arg6 = arg6;
  }

  public SwitchingFactory(RouteMapModule arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6) {
    // Branch 2 reads arg1 to arg6 as repository, error handler, selector delegate, io scheduler,
    // ui scheduler, then WorkManager.
    this.switchId = 2;

    this.arg0 = arg0;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
    this.arg5 = arg5;
    this.arg6 = arg6;
  }
}
