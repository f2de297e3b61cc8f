package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as s0_2

object ProtectedAndPackageVisibility :
    s0_2("protected_and_package", true) {
    override fun compareTo(visibility: s0_2): Int? =
        when {
            this == visibility -> 0
            // Checked before r0_2.a.a, so r0_2.b_2.c yields null, never 1.
            visibility === r0_2.Internal.INSTANCE -> null
            r0_2.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): s0_2 = r0_2.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"
}
