/*
 * A SourceElement from Kotlin's internal reflection types that also exposes a JavaElement
 * scheduler.
 */
package app.schedule

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

interface ScheduleAware : SourceElement {
    fun getScheduler(): JavaElement
}
