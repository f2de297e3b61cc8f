/*
 * Holds one shared key instance for attaching user data to callable descriptors.
 */
package descriptor

object DescriptorHolder {

    val objectType = object : kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<Any> {}
}
