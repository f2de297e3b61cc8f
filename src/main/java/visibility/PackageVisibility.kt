package visibility

import nj.r0_2
import nj.s0_2

object PackageVisibility :
    s0_2("package", false) {
    override fun a(visibility: s0_2): Int? =
        when {
            // 0 only for this same instance, 1 if r0_2.a.a accepts it.
            this === visibility -> 0
            r0_2.a.a(visibility) -> 1
            else -> -1
        }

    override fun c(): s0_2 = r0_2.g_2.c

    override fun b(): String = "public/*package*/"
}
