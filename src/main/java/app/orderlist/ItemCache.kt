/*
 * Holds one mutable row list that callers share and change in place, with no synchronisation of
 * its own.
 */
package app.orderlist

import eu.davidea.flexibleadapter.items.IFlexible

/** Rows of the order history kept between screens of one graph; cleared on an empty result. */
class ItemCache {
    val cachedItems: MutableList<IFlexible<*>> = mutableListOf()
}
