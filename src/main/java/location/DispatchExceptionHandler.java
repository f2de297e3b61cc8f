/*
 * Handles uncaught exceptions on a thread: a DispatchException whose code is 10001 becomes error
 * 10806 on the dispatcher, other DispatchExceptions are dropped, and any other throwable goes to
 * the default handler if one exists.
 */
package location;

import com.huawei.location.router.dispatch.DispatchException;

/**
 * dispatcher Exception handler
 *
 */

public class DispatchExceptionHandler implements Thread.UncaughtExceptionHandler {
    public ShopperReceiptState dispatcher;

    /**
     * Captured when this object is built, so it holds the default handler that was set before
     * then.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Dispatcher Exception Handler
     *
     * @param dispatcher dispatcher
     */
    public DispatchExceptionHandler(ShopperReceiptState dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable instanceof DispatchException) {
            DispatchException exception = (DispatchException) throwable;
            // only error 10001 is reported, as 10806
            if (exception.a == 10001) {
                dispatcher.notifyError(10806);
            }
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
