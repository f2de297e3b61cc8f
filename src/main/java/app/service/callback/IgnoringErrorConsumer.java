package app.service.callback;

import com.talvovan.courier.service.AppService;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class IgnoringErrorConsumer implements Consumer {
  /**
   * Behaves exactly like ErrorLogConsumer; LOGGING and NO_OP differ only in classId.
   */
  public static final IgnoringErrorConsumer LOGGING = new IgnoringErrorConsumer(0);
  public static final IgnoringErrorConsumer NO_OP = new IgnoringErrorConsumer(1);
  // 0 logs the received error, any other value ignores it.
  public final int classId;

  public IgnoringErrorConsumer(int i) {
    this.classId = i;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.classId) {
      case 0:
        // Any value that is not a Throwable fails here with ClassCastException.
        Throwable th = (Throwable) obj;
        FusedLocationRequestSpec appModule = AppService.LIFECYCLE_SCOPE;
        Timber.e(th);
                return;
      default:
                return;
    }
  }
}
