/*
 * Supplies a KotlinBuiltIns with its own lock-based storage manager, builds its built-ins module
 * during construction, and returns the All declaration filter for platform-dependent declarations.
 */
package app.builtins

/**
 * Built-ins backed by their own storage manager; [INSTANCE] is the shared instance.
 */
class FallbackBuiltIns : kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns(kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager("FallbackBuiltIns")) {
  init {
    createBuiltInsModule(true)
  }

  override fun getPlatformDependentDeclarationFilter(): kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter {
    return kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All.INSTANCE
  }

  companion object {
    /**
     * Built once when the companion loads, so callers share a single module.
     */
    @JvmField
    val INSTANCE: kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns = FallbackBuiltIns()
  }
}
