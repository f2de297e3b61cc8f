package future

import ab.a_2
import l2.c_2
import app.pool.t0_2
import app.pool.y0_2

internal class DeferredFuture<R>(
    val job: t0_2,
    val underlying: c_2<R> = c_2()
) : a_2<R> by underlying {
    init {
        // Completes the underlying future once the job finishes
        (job as y0_2).x(false, true, ResumeOnCompletion(this))
    }

    /**
     * Cancellation is judged from the class of underlying.a, not delegated.
     */
    override fun isCancelled() = underlying.a is l2.a_2.c_2
}
