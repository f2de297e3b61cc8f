package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as s0_2

object PackageVisibility :
    s0_2("package", false) {
    override fun compareTo(visibility: s0_2): Int? =
        when {
            // 0 only for this same instance, 1 if r0_2.a.a accepts it.
            this === visibility -> 0
            r0_2.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): s0_2 = r0_2.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "public/*package*/"
}
