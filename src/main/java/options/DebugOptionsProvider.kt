/*
 * Snapshot of two values taken at construction, so later debug-option changes are not seen;
 * @JvmField exposes both as plain Java fields.
 */
package options

import debugoptions.ApiEnvironment
import debugoptions.DebugOptionsFacade
import security.keys.NativeKeyStore

/**
 * What the Unleash client is built from: the API environment read once from the debug options,
 * and the keys.
 */
class DebugOptionsProvider(facade: DebugOptionsFacade, keyStore: NativeKeyStore) {

    @JvmField
    val environment: ApiEnvironment = facade.apiEnvironment

    @JvmField
    val keysProvider: NativeKeyStore = keyStore
}
