package future

import com.google.common.util.concurrent.ListenableFuture as a_2
import androidx.work.impl.utils.futures.SettableFuture as c_2
import kotlinx.coroutines.Job as t0_2

internal class DeferredFuture<R>(
    val job: t0_2,
    val underlying: c_2<R> = c_2.create()
) : a_2<R> by underlying {
    init {
        // Completes the underlying future once the job finishes
        job.invokeOnCompletion(ResumeOnCompletion(this))
    }

    /**
     * Cancellation is read from underlying, as the delegation would.
     */
    override fun isCancelled() = underlying.isCancelled
}
