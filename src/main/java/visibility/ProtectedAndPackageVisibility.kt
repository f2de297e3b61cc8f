/*
 * A custom descriptor visibility that equals only itself and cannot be compared (null) with
 * internal. It outranks private visibilities and ranks below all others. It normalizes to
 * protected and displays as protected, noting both protected and package access.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility :
    Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? =
        when {
            this == visibility -> 0
            // Checked before Visibilities.isPrivate, so Visibilities.Internal yields null, never 1.
            visibility === Visibilities.Internal.INSTANCE -> null
            Visibilities.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"
}
