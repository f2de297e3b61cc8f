package app.schedule

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as l_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as h0_2

/**
 * Every implementer must return a scheduler, because no default is given.
 */
interface ScheduleAware : h0_2 {
    fun getScheduler(): l_2
}
