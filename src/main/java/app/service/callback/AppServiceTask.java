package app.service.callback;

import com.talvovan.courier.service.AppService;

import app.rx.mappers.StateStores;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class AppServiceTask implements Action {
  // Selects which service action this instance runs.
  public final int classId;
  public final AppService service;

  public AppServiceTask(AppService appService, int i) {
    this.classId = i;
    this.service = appService;
  }

  @Override
  public final void run() {
    // 0 starts location updates and 1 publishes STATE_DISABLED; every other classId publishes
    // STATE_ENABLED.
    switch (this.classId) {
      case 0:
        AppService appService = this.service;
        FusedLocationRequestSpec appModule = AppService.LIFECYCLE_SCOPE;
        Intrinsics.checkNotNullParameter(appService, "this$0");
        appService.startLocationUpdates();
                return;
      case 1:
        AppService appService2 = this.service;
        FusedLocationRequestSpec appModule2 = AppService.LIFECYCLE_SCOPE;
        Intrinsics.checkNotNullParameter(appService2, "this$0");
        appService2.getServiceStateRepository().connectionStates.onNext(StateStores.ConnectionState.STATE_DISABLED);
                return;
      // Unknown classId values end up here rather than failing, so a wrong id enables the
      // connection state.
      default:
        AppService appService3 = this.service;
        FusedLocationRequestSpec appModule3 = AppService.LIFECYCLE_SCOPE;
        Intrinsics.checkNotNullParameter(appService3, "this$0");
        appService3.getServiceStateRepository().connectionStates.onNext(StateStores.ConnectionState.STATE_ENABLED);
                return;
    }
  }
}
