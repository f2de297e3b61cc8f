package app.itemtypes

import lk.a_2
import vj.x_2

object DefaultTypes {

    /**
     * Built once; each x_2 value is mapped through a_2::l, and duplicates collapse because the
     * result is a set.
     */
    val supportedTypes: Set<a_2> = setOf(
        x_2.a,
        x_2.h,
        x_2.i,
        x_2.c,
        x_2.d,
        x_2.f
    ).map(a_2::l).toSet()
}
