package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedStaticVisibility :
    Visibility("protected_static", true) {
    /**
     * Only c and b are overridden; a comes from Visibility.
     */
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    override fun getInternalDisplayName(): String = "protected/*protected static*/"
}
