/*
 * A custom descriptor visibility that ranks lower (-1) than every visibility except itself and
 * private ones. It normalizes to protected and displays as public with a package note.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility :
    Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? =
        when {
            // 0 only for this same instance, 1 if Visibilities.isPrivate accepts it.
            this === visibility -> 0
            Visibilities.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "public/*package*/"
}
