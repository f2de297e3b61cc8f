/*
 * Wraps a class descriptor as a receiver value whose type is the class's default type. Equality
 * and hashing depend on the descriptor alone.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

// The second constructor argument is accepted but not stored.
internal open class ClassDescriptorType(final override val classDescriptor: ClassDescriptor, original: ClassDescriptorType?) : ReceiverValue, ClassDescriptorProvider {
    val descriptor: ClassDescriptor = classDescriptor

    override fun getType(): KotlinType = classDescriptor.defaultType

    /**
     * A subclass instance with the same descriptor compares equal, while values that are not a
     * ClassDescriptorType never do.
     */
    override fun equals(other: Any?): Boolean =
        classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${classDescriptor.defaultType}}"
}
