package app.builtins

/**
 * Built-ins backed by their own storage manager; [INSTANCE] is the shared instance.
 */
class FallbackBuiltIns : kj.g_2(bl.e_2("FallbackBuiltIns")) {
  init {
    d(true)
  }

  override fun r(): pj.c_2 {
    return pj.c_2.a_2.a
  }

  companion object {
    @JvmField
    val INSTANCE: kj.g_2 = FallbackBuiltIns()
  }
}
