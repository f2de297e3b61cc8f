/*
 * Each call makes a new ItemCache; whether one is shared depends on how the graph scopes this
 * binding.
 */
package app.injection

import app.orderlist.ItemCache

/** Module of the order-history graph: the presenter factory never reads it; it makes the item cache. */
class OrderHistoryModule {
    fun provideItemCache(): ItemCache = ItemCache()
}
