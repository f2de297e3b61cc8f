package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * Implemented by types backed by a ClassDescriptor they expose.
 */
internal interface ClassDescriptorProvider : Type {
    val classDescriptor: ClassDescriptor
}
