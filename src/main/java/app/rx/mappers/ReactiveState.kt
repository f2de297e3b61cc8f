package app.rx.mappers

import security.keys.NativeKeyStore
import java.util.concurrent.atomic.AtomicReference

class ReactiveState(token: String, prefs: AuthPrefs, moshi: com.squareup.moshi.a0_2, keyStore: NativeKeyStore ){
    init {
        AtomicReference(ji.b_2.d)
    }
}
