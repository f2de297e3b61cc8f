package security.keys

import ru.talvovan.privatestore.PrivateStore

class NativeKeyStore {

    private val store: PrivateStore

    init {
        // Throws UnsatisfiedLinkError if the library is missing, so construction fails.
        System.loadLibrary("keys")
        store = PrivateStore()
    }
}
