package future

import java.util.concurrent.CancellationException

/**
 * Non-null errors other than cancellation go to the underlying future, unwrapped to their cause if they have one.
 */
internal class ResumeOnCompletion(val future: DeferredFuture<*>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e == null) {
            require(future.underlying.isDone)
        } else if (e is CancellationException) {
            future.underlying.cancel(true)
        } else future.underlying.setException(e.cause ?: e)
    }
}
