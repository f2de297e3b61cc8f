/*
 * RxJava mapping function for two steps of location reporting, chosen by kind. Kind 0 turns a tick
 * into the last known location, or fails when there is none. Any other kind measures the gap since
 * the previous upload and reports it if too long. It then returns a Completable that uploads the
 * coordinates and logs and swallows any failure. The second step reads and resets the service's
 * shared startTimeMillis, so each call measures from the previous one.
 */
package app.service.callback;

import android.location.Location;

import com.talvovan.courier.data.model.request.CourierLocation;
import com.talvovan.courier.data.model.response.User;
import com.talvovan.courier.service.AppService;
import com.talvovan.courier.util.BreadcrumbException;

import app.rx.mappers.ErrorResultMapper;
import app.rx.mappers.OrderRepository;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import io.reactivex.Completable;

import timber.log.Timber;


public final class LocationUpdateFunction implements Function {
  // Selects which mapping step this instance performs.
  public final int kind;
  public final AppService service;

  public LocationUpdateFunction(AppService appService, int kind) {
    this.kind = kind;
    this.service = appService;
  }

  @Override
  public final Object apply(Object obj) {
    try {
    // kind 0 turns a tick into the last known location; any other value uploads the received
    // location.
    switch (this.kind) {
      case 0:
        AppService appService = this.service;
        // The tick's value is only null-checked; every tick triggers the same lookup.
        Long tick = (Long) obj;
        Intrinsics.checkNotNullParameter(appService, "this$0");
        Intrinsics.checkNotNullParameter(tick, "it");
        Location lastLocation = appService.getPushProvider().createLocationProvider().getLastLocation();
        if (lastLocation != null) {
          return lastLocation;
        }
        // Throwing inside apply turns a missing fix into an error in the calling stream.
        throw new AppService.NoLocationException();
      default:
        AppService appService2 = this.service;
        Location location = (Location) obj;
        Intrinsics.checkNotNullParameter(appService2, "this$0");
        Intrinsics.checkNotNullParameter(location, "it");
        // Example: with a 10 000 ms interval, a 35 000 ms gap exceeds 30 000 and is logged as 35
        // seconds, using integer division.
        long currentTimeMillis = System.currentTimeMillis() - appService2.startTimeMillis;
        appService2.startTimeMillis = System.currentTimeMillis();
        // Report when the previous update is older than three update intervals.
        if (currentTimeMillis > AppService.LOCATION_INTERVAL_MS * 3) {
            User user;
            User user2;
            // A missing user prints "null" for both name and login.
            Timber.e(new AppService.LocationDelayException(currentTimeMillis / 1000, "name " + ((user = appService2.user) == null ? null : user.getName()) + ", login " + ((user2 = appService2.user) == null ? null : user2.getLogin())));
        }
        OrderRepository orderRepository = appService2.repository;
        if (orderRepository != null) {
          double latitude = location.getLatitude();
          double longitude = location.getLongitude();
          // CourierLocation takes longitude before latitude.
          Completable request = orderRepository.api.updateLocation(new CourierLocation(longitude, latitude));
          Intrinsics.checkNotNullParameter(request, "<this>");
          Completable mapped = request.onErrorResumeNext(new ErrorResultMapper(new BreadcrumbException()));
          // Log errors, then swallow them so the update stream keeps running.
          Completable logged = mapped.doOnError(ErrorLogConsumer.LOGGING);
          return logged.onErrorComplete();
        }
            // A null repository raises Kotlin's uninitialized-property exception, so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
    } catch (Throwable throwable) {
      // Every exception leaves apply unchanged, checked ones included.
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions of the body without declaring them.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
    // The cast is erased at runtime, so the original Throwable is thrown as is. The return type
    // only lets callers write throw.
    throw (E) throwable;
  }
}
