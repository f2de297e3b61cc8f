/*
 * Handles the AppService's Rx callbacks in one Consumer, with the branch picked by kind: location
 * request errors, the missing-location check, connection errors, feature on/off changes, stopping
 * the service and storing the signed-in user. The branches share service state. Connection states
 * go to the connectionStates stream, the default branch sets the user that the delay report reads,
 * and the disable branch disposes the location subscriptions and releases the wake lock. obj is
 * cast per kind, so a kind that does not match its stream throws ClassCastException.
 */
package app.service.callback;

import android.app.Service;
import android.content.Intent;
import android.os.PowerManager;

import com.talvovan.courier.MainActivity;
import com.talvovan.courier.data.model.response.User;
import com.talvovan.courier.data.model.response.UserContext;
import com.talvovan.courier.service.AppService;
import com.talvovan.mobileservice.exceptions.ResolutionRequiredException;
import com.talvovan.mobileservice.exceptions.UnresolvableLocationException;

import app.rx.mappers.StateStores;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class AppServiceConsumer implements Consumer {
  // Selects which service callback this instance handles.
  public final int kind;
  /**
   * The service whose fields each branch reads and writes; a null service fails every branch at
   * its parameter check.
   */
  public final AppService service;

  public AppServiceConsumer(AppService appService, int kind) {
    this.kind = kind;
    this.service = appService;
  }

  @Override
  public final void accept(Object obj) {
    // The expected obj type depends on kind: Throwable for 0 and 2, FeatureState for 3,
    // UserContext for the default; 1 and 4 ignore it.
    switch (this.kind) {
      // Location request failures; ResolutionRequiredException and UnresolvableLocationException
      // are the errors LocationSettingsCallback raises for the two settings status codes.
      case 0:
        AppService service2 = this.service;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(service2, "this$0");
        Timber.e(th);

        if (th instanceof ResolutionRequiredException) {
          Intrinsics.checkNotNullExpressionValue(th, "it");
          ResolutionRequiredException resolutionRequiredException = (ResolutionRequiredException) th;
          // With a callback registered, the exception goes to it and no activity is started.
          AppService.ErrorCallback errorCallback = service2.errorCallback;
          // Without a registered callback the user is sent to the app to enable GPS.
          if (errorCallback == null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Service
            // context.
            service2.startActivity(new Intent(service2, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("MainActivity.EXTRA_NEXT_CONTROLLER", MainActivity.NextController.MAIN).putExtra("BaseActivity.EXTRA_ENABGLE_GPS", true));
          } else {
            errorCallback.onError(resolutionRequiredException);
          }
        } else if (th instanceof UnresolvableLocationException) {
                    // This case only logs; the connection state is left unchanged.
                    Timber.e("CANT REQUEST GPS LOCATION FROM USER");
                } else {
                    // Any other failure marks the connection as errored.
                    service2.getStateStores().connectionStates.onNext(StateStores.ConnectionState.STATE_ERROR);
                }
                return;
      case 1:
        // obj is ignored; each emission only runs the missing-location check.
        AppService service3 = this.service;
        Intrinsics.checkNotNullParameter(service3, "this$0");
        // Nothing here resets startTimeMillis, so every call past the threshold reports again with
        // a growing delay.
        long currentTimeMillis = System.currentTimeMillis() - service3.startTimeMillis;
        // Report only when no location arrived for more than three update intervals.
        if (currentTimeMillis > AppService.LOCATION_INTERVAL_MS * 3) {
          // Each lookup reads service3.user afresh and is null-checked on its own.
          User user;
          User user2;
          // The delay is reported in whole seconds, e.g. 95,400 ms becomes 95; name and login
          // print as null when no user is set.
          Timber.e(new AppService.LocationNotAvailableException(currentTimeMillis / 1000, "name " + ((user = service3.user) == null ? null : user.getName()) + ", login " + ((user2 = service3.user) == null ? null : user2.getLogin())));
                }
                return;
      case 2:
        AppService service4 = this.service;
        Throwable th2 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(service4, "this$0");
        // Unlike kind 0, every error here marks the connection as errored, and the state is
        // published before the error is logged.
        service4.getStateStores().connectionStates.onNext(StateStores.ConnectionState.STATE_ERROR);
        Timber.e(th2);
        return;
      case 3:
        AppService service5 = this.service;
        StateStores.FeatureState featureState = (StateStores.FeatureState) obj;
        Intrinsics.checkNotNullParameter(service5, "this$0");

        // A null state maps to -1 and, like any value other than 1 or 2, does nothing.
        int i = featureState == null ? -1 : featureState == StateStores.FeatureState.STATE_ENABLED ? 1 : featureState == StateStores.FeatureState.STATE_DISABLED ? 2 : -1;
        // STATE_ENABLED (i == 1) takes the else branch below, which asks the service for location
        // updates again.
        if (i != 1) {
                if (i == 2) {
                    // The state is published as disabled before the subscriptions, location
                    // updates and wake lock are torn down.
                    service5.getStateStores().connectionStates.onNext(StateStores.ConnectionState.STATE_DISABLED);
                    // Each subscription is disposed only if it was assigned; the fields keep their
                    // disposed objects.
                    Disposable locationDisposable = service5.locationDisposable;
                    if (locationDisposable != null) {
                        locationDisposable.dispose();
                    }
                    Disposable locationRequestDisposable = service5.locationRequestDisposable;
                    if (locationRequestDisposable != null) {
                        locationRequestDisposable.dispose();
                    }
                    // With both push providers shown, createLocationProvider returns their one
                    // kept source, so this stops the same updates that were requested.
                    service5.getPushProvider().createLocationProvider().stopLocationUpdates();
                    // If wakeLock was never assigned this path throws, after location updates have
                    // already stopped.
                    PowerManager.WakeLock wakeLock = service5.wakeLock;
                    if (wakeLock != null) {
                        wakeLock.release();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wakeLock");
                        throw null;
                    }
                }
        } else {
            service5.requestLocationUpdates();
        }
                return;
      case 4:
        // obj is ignored, so any emission stops the service.
        Service service6 = this.service;
        Intrinsics.checkNotNullParameter(service6, "this$0");
        service6.stopSelf();
                return;
      default:
        AppService service7 = this.service;
        Intrinsics.checkNotNullParameter(service7, "this$0");
        // The stored user supplies the name and login in the location delay reports.
        service7.user = ((UserContext) obj).getData();
                return;
    }
  }
}
