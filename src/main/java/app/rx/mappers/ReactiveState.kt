/*
 * Creates, on construction, an AtomicReference holding an empty array of SingleObserver.
 */
package app.rx.mappers

import com.squareup.moshi.Moshi
import io.reactivex.SingleObserver
import security.keys.NativeKeyStore
import java.util.concurrent.atomic.AtomicReference

class ReactiveState(baseUrl: String, prefs: AuthPrefs, moshi: Moshi, keyStore: NativeKeyStore ){
    init {
        AtomicReference(emptyArray<SingleObserver<Any>>())
    }
}
