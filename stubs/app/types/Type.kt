// Stand-in for kotlin-reflect's receiver value (kotlin.reflect.jvm.internal.impl.resolve.scopes.
// receivers.ReceiverValue) as the copies in app/types name it: the receiver's type is
// `defaultType` here, `getType()` there. Only the member the copies use.
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface Type {
    val defaultType: KotlinType
}
