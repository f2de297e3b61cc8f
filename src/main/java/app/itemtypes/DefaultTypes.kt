package app.itemtypes

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames

object DefaultTypes {

    /**
     * Built once; each JvmAnnotationNames value is mapped through ClassId::topLevel, and duplicates collapse because the
     * result is a set.
     */
    val supportedTypes: Set<ClassId> = setOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).map(ClassId::topLevel).toSet()
}
