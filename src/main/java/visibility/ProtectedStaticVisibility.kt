package visibility

import nj.r0_2
import nj.s0_2

object ProtectedStaticVisibility :
    s0_2("protected_static", true) {
    /**
     * Only c and b are overridden; a comes from s0_2.
     */
    override fun c(): s0_2 = r0_2.g_2.c

    override fun b(): String = "protected/*protected static*/"
}
