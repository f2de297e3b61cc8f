/*
 * Turns the outcome of a Play Services location Task into a signal on an Rx CompletableEmitter.
 * Success completes it. An ApiException fails it, with the two location-settings status codes
 * mapped to the app's own exceptions. AppServiceConsumer tells those two exceptions apart, either
 * prompting for GPS or only logging.
 */
package app.platform;

import com.talvovan.mobileservice.exceptions.ResolutionRequiredException;
import com.talvovan.mobileservice.exceptions.UnresolvableLocationException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

import timber.log.Timber;

/**
 * Both listener methods share one mapping for two task types; the action argument is unused.
 */
public final class LocationSettingsCallback implements OnCompleteListener<LocationSettingsResponse> {

  /**
   * Each completed task signals it exactly once, either onComplete or onError, so one instance
   * serves a single task.
   */
  public final CompletableEmitter emitter;

  public LocationSettingsCallback(CompletableEmitter emitter, int action) {

    this.emitter = emitter;
  }

  @Override
  public void onComplete(Task<LocationSettingsResponse> task) {
    // Only ApiException is caught, so the emitter is signalled just for success or for an
    // ApiException failure.
    try {
      // Completes only when the task yields a result; an ApiException is logged and then mapped by
      // its status code.
      task.getResult(ApiException.class);
      emitter.onComplete();
    } catch (ApiException e) {
      Timber.e(e);
      int statusCode = e.getStatusCode();
      // RESOLUTION_REQUIRED fails with ResolutionRequiredException and SETTINGS_CHANGE_UNAVAILABLE
      // with UnresolvableLocationException; any other code fails with the ApiException itself.
      if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
        emitter.onError(new ResolutionRequiredException());
      } else if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
        emitter.onError(new UnresolvableLocationException());
      } else {
        emitter.onError(e);
      }
    }
  }

  /**
   * Applies the same mapping to a Task of any result type; the result value is discarded and only
   * success or failure matters.
   */
  public void onTaskComplete(Task<?> task) {
    try {
      task.getResult(ApiException.class);
      emitter.onComplete();
    } catch (ApiException e) {
      Timber.e(e);
      int statusCode = e.getStatusCode();
      if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
        emitter.onError(new ResolutionRequiredException());
      } else if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
        emitter.onError(new UnresolvableLocationException());
      } else {
        emitter.onError(e);
      }
    }
  }

}
