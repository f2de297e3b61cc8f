package network.calls

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.suspendCoroutine

// Throws the exception only after the coroutine has really suspended and been dispatched again.
suspend fun suspendAndThrow(exception: Exception): Nothing = suspendCoroutine { cont ->
    Dispatchers.Default.dispatch(cont.context, Runnable {
        // Result.failure makes the suspended caller throw on resume; it never returns normally.
        cont.resumeWith(Result.failure(exception))
    })
}
