package app.types

import nj.ClassDescriptor

/**
 * Implemented by types backed by a ClassDescriptor they expose.
 */
internal interface ClassDescriptorProvider : Type {
    val classDescriptor: ClassDescriptor
}
