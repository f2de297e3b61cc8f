package app.builtins

/**
 * Member scope that provides a single open `clone()` function for the given class descriptor.
 */
internal class CloneMethodProvider(
  storageManager: bl.m_2,
  module: nj.c_2
) : vk.e_2(
  storageManager,
  module
) {
  companion object {
    @JvmField
    val CLONE_NAME: lk.e_2 = lk.e_2.i("clone")
  }

  /** Declares an open `clone()` with no type or value parameters. */
  override fun h(): List<kotlin.reflect.jvm.internal.impl.descriptors.e_2> {
    val module = b
    val fn = qj.i0_2.e1(
      module,
      oj.h_2.a_2.b, CLONE_NAME,
      kotlin.reflect.jvm.internal.impl.descriptors.b_2.a_2.DECLARATION,
      nj.h0_2.a
    )
    // No receiver and empty type and value parameter lists, so clone() takes no arguments;
    // modality is OPEN.
    fn.X0(null, module.T0(), emptyList(), emptyList(), sk.a_2.e(module).f(), nj.r_2.OPEN, nj.m_2.c_4)
    return listOf(fn)
  }
}
