/*
 * Connects Retrofit's callback API to a suspended coroutine. Any received response, whatever its
 * HTTP status, resumes the continuation with that response. A transport failure resumes it with
 * the exception instead.
 */
package network.calls

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseCallback<T>(val continuation: CancellableContinuation<Response<T>?>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
