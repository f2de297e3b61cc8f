package visibility

import nj.r0_2
import nj.s0_2

object ProtectedAndPackageVisibility :
    s0_2("protected_and_package", true) {
    override fun a(visibility: s0_2): Int? =
        when {
            this == visibility -> 0
            // Checked before r0_2.a.a, so r0_2.b_2.c yields null, never 1.
            visibility === r0_2.b_2.c -> null
            r0_2.a.a(visibility) -> 1
            else -> -1
        }

    override fun c(): s0_2 = r0_2.g_2.c

    override fun b(): String = "protected/*protected and package*/"
}
