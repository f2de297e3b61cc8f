/*
 * Marks a receiver value that can expose the class descriptor behind it.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

internal interface ClassDescriptorProvider : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
