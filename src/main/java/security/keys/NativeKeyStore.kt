/*
 * Loads the native "keys" library, then creates the PrivateStore it exposes.
 */
package security.keys

import ru.talvovan.privatestore.PrivateStore

class NativeKeyStore {

    @JvmField val privateStore: PrivateStore

    init {
        System.loadLibrary("keys")
        privateStore = PrivateStore()
    }
}
