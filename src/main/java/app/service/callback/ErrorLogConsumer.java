/*
 * RxJava consumer that logs a received Throwable through Timber when kind is 0 and ignores it
 * otherwise. LOGGING and NO_OP are shared instances of the two behaviours.
 */
package app.service.callback;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogConsumer implements Consumer {
  public static final ErrorLogConsumer LOGGING = new ErrorLogConsumer(0);
  public static final ErrorLogConsumer NO_OP = new ErrorLogConsumer(1);
  // 0 logs the received error, any other value ignores it.
  public final int kind;

  public ErrorLogConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        // A value that is not a Throwable fails here with a ClassCastException.
        Throwable th = (Throwable) obj;
        Timber.e(th);
                return;
      default:
        return;
    }
  }
}
