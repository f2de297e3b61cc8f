package app.platform;

import com.talvovan.mobileservice.exceptions.ResolutionRequiredException;
import com.talvovan.mobileservice.exceptions.UnresolvableLocationException;
import com.google.android.gms.common.api.ApiException;

import completable.CreatedCompletable;

import completion.CompleteListener;
import completion.PendingTask;

import listeners.TaskCompleteListener;

import logging.Logger;

import reactive.CompletionEmitter;

/**
 * Both listener methods share one mapping for two task types; the action argument is unused.
 */
public final class LocationEmitterCallback implements TaskCompleteListener, CompleteListener {

  public final CompletionEmitter emitter;

  public LocationEmitterCallback(CompletionEmitter emitter, int action) {

    this.emitter = emitter;
  }

  @Override
  public void onComplete(PendingTask task) {
    try {
      // Completes only when the task yields a result; an ApiException is logged and then mapped by
      // its status code.
      task.getResultOrThrow(ApiException.class);
      ((CreatedCompletable.Emitter) emitter).complete();
    } catch (ApiException e) {
      Logger.error(e);
      int statusCode = e.a.b;
      // Code 6 fails with ResolutionRequiredException and 8502 with UnresolvableLocationException;
      // any other code is only logged.
      if (statusCode == 6) {
        ((CreatedCompletable.Emitter) emitter).fail(new ResolutionRequiredException());
      } else if (statusCode == 8502) {
        ((CreatedCompletable.Emitter) emitter).fail(new UnresolvableLocationException());
      }
    }
  }

  @Override
  public void onTaskComplete(com.google.android.gms.tasks.c_2 task) {
    try {
      task.l(ApiException.class);
      ((CreatedCompletable.Emitter) emitter).complete();
    } catch (ApiException e) {
      Logger.error(e);
      int statusCode = e.a.b;
      if (statusCode == 6) {
        ((CreatedCompletable.Emitter) emitter).fail(new ResolutionRequiredException());
      } else if (statusCode == 8502) {
        ((CreatedCompletable.Emitter) emitter).fail(new UnresolvableLocationException());
      }
    }
  }

}
