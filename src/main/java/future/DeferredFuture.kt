package future

import com.google.common.util.concurrent.ListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job

internal class DeferredFuture<R>(
    val job: Job,
    val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {
    init {
        // Completes the underlying future once the job finishes
        job.invokeOnCompletion(ResumeOnCompletion(this))
    }

    /**
     * Cancellation is read from underlying, as the delegation would.
     */
    override fun isCancelled() = underlying.isCancelled
}
