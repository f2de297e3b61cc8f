package app.service.callback;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class IgnoringErrorConsumer implements Consumer {
  /**
   * Behaves exactly like ErrorLogConsumer; LOGGING and NO_OP differ only in kind.
   */
  public static final IgnoringErrorConsumer LOGGING = new IgnoringErrorConsumer(0);
  public static final IgnoringErrorConsumer NO_OP = new IgnoringErrorConsumer(1);
  // 0 logs the received error, any other value ignores it.
  public final int kind;

  public IgnoringErrorConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        // Any value that is not a Throwable fails here with ClassCastException.
        Throwable th = (Throwable) obj;
        Timber.e(th);
                return;
      default:
                return;
    }
  }
}
