package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as s0_2

object ProtectedStaticVisibility :
    s0_2("protected_static", true) {
    /**
     * Only c and b are overridden; a comes from s0_2.
     */
    override fun normalize(): s0_2 = r0_2.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "protected/*protected static*/"
}
