package app.itemtypes

import kotlin.reflect.jvm.internal.impl.name.ClassId as a_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as x_2

object DefaultTypes {

    /**
     * Built once; each x_2 value is mapped through a_2::l, and duplicates collapse because the
     * result is a set.
     */
    val supportedTypes: Set<a_2> = setOf(
        x_2.METADATA_FQ_NAME,
        x_2.JETBRAINS_NOT_NULL_ANNOTATION,
        x_2.JETBRAINS_NULLABLE_ANNOTATION,
        x_2.TARGET_ANNOTATION,
        x_2.RETENTION_ANNOTATION,
        x_2.DOCUMENTED_ANNOTATION
    ).map(a_2::topLevel).toSet()
}
