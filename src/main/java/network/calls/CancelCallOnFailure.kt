/*
 * Invoked with any throwable, it cancels the wrapped Retrofit call and leaves the cause unused.
 */
package network.calls

import retrofit2.Call

class CancelCallOnFailure<T>(private val call: Call<T>) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        call.cancel()
    }
}
