/*
 * Runs one AppService step as an Rx Action, chosen by the kind given at construction: starting
 * location updates, or publishing a disabled or enabled connection state on the service's
 * connectionStates stream. One class serves several subscriptions, so each caller must pass the
 * kind for its own.
 */
package app.service.callback;

import com.talvovan.courier.service.AppService;

import app.rx.mappers.StateStores;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class AppServiceAction implements Action {
  // Selects which service action this instance runs.
  public final int kind;
  public final AppService service;

  public AppServiceAction(AppService appService, int kind) {
    this.kind = kind;
    this.service = appService;
  }

  @Override
  public final void run() {
    // 0 starts location updates and 1 publishes STATE_DISABLED; every other kind publishes
    // STATE_ENABLED.
    switch (this.kind) {
      case 0:
        AppService appService = this.service;
        // Throws if the service is null, before any step runs; each branch repeats this check.
        Intrinsics.checkNotNullParameter(appService, "this$0");
        appService.startLocationUpdates();
                return;
      case 1:
        AppService appService2 = this.service;
        Intrinsics.checkNotNullParameter(appService2, "this$0");
        appService2.getStateStores().connectionStates.onNext(StateStores.ConnectionState.STATE_DISABLED);
                return;
      // Unknown kind values end up here rather than failing, so a wrong id enables the
      // connection state.
      default:
        AppService appService3 = this.service;
        Intrinsics.checkNotNullParameter(appService3, "this$0");
        appService3.getStateStores().connectionStates.onNext(StateStores.ConnectionState.STATE_ENABLED);
                return;
    }
  }
}
