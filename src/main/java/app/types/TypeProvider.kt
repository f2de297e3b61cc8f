/*
 * Narrows the receiver value contract to one that reports its Kotlin type.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal interface TypeProvider : ReceiverValue {
    override fun getType(): KotlinType
}
