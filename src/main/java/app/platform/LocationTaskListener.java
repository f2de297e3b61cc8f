/*
 * Emitter source for push identifiers, chosen by type. Type 0 emits the id string derived from
 * owner.idProvider.getId(), and any other type attaches success and failure listeners to the token
 * task. Neither path emits an error: failures end in an empty id or an empty token.
 */
package app.platform;

import logging.Logger;

import reactive.EmitterSource;
import reactive.ValueEmitter;

import single.CreatedSingle;

public final class LocationTaskListener implements EmitterSource {

  public final int type;
  public final GooglePushProvider owner;

  public LocationTaskListener(GooglePushProvider owner, int mode) {

    this.type = mode;
    this.owner = owner;
  }

  @Override
  public final void subscribe(ValueEmitter emitter) {
    switch (type) {
      case 0:
        try {
          String id = com.google.android.gms.tasks.d_2.a(owner.idProvider.getId());
          ((CreatedSingle.Emitter) emitter).succeed(id);
        } catch (Exception e) {
          // The exception is logged and turned into a successful empty id, so subscribers never
          // see an error from this branch.
          Logger.error(e);
          ((CreatedSingle.Emitter) emitter).succeed("");
        }
        break;
      default:
        owner.tokenSource.getTokenTask().addSuccessListener(new TaskResultCallback(emitter, 0));
        owner.tokenSource.getTokenTask().addFailureListener(new TaskResultCallback(emitter, 1));
    }
  }

}
