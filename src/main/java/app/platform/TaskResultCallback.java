/*
 * Turns the result of a push token task into a successful PushToken emission for
 * ServiceType.GOOGLE. onSuccess uses the returned token, and onFailure logs the exception and uses
 * an empty string.
 */
package app.platform;

import app.push.ServiceType;

import listeners.FailureListener;
import listeners.SuccessListener;

import logging.Logger;

import reactive.ValueEmitter;

import single.CreatedSingle;

import tokens.PushToken;

public final class TaskResultCallback implements SuccessListener, FailureListener {

  public final ValueEmitter emitter;

  public TaskResultCallback(ValueEmitter emitter, int type) {

    this.emitter = emitter;
  }

  @Override
  public void onSuccess(Object result) {
    String token = (String) result;
    // A null token is replaced by an empty string, so the emitted token is never null.
    PushToken pushToken = new PushToken(ServiceType.GOOGLE, token == null ? "" : token);
    ((CreatedSingle.Emitter) this.emitter).succeed(pushToken);
  }

  @Override
  public void onFailure(Exception exc) {
    Logger.error(exc);
    PushToken pushToken = new PushToken(ServiceType.GOOGLE, "");
    ((CreatedSingle.Emitter) this.emitter).succeed(pushToken);
  }

}
