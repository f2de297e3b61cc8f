package app.schedule

import ck.l_2
import nj.h0_2

/**
 * Every implementer must return a scheduler, because no default is given.
 */
interface ScheduleAware : h0_2 {
    fun getScheduler(): l_2
}
