package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedStaticVisibility :
    Visibility("protected_static", true) {
    /**
     * Only normalize and getInternalDisplayName are overridden; compareTo comes from Visibility.
     */
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "protected/*protected static*/"
}
