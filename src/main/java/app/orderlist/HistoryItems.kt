/*
 * Builds adapter rows from one page response in a single pass. The previous day starts as null, so
 * the first order always gets a heading, and an empty page yields an empty list.
 */
package app.orderlist

import com.talvovan.courier.data.model.response.OrderData
import eu.davidea.flexibleadapter.items.IFlexible
import java.time.LocalDate

/**
 * One page of finished orders as history rows: a day heading (the date part of the server's full date) before
 * each run of orders of one day, then the orders in the server's order.
 */
fun OrderData.toHistoryItems(): List<IFlexible<*>> {
    val items = mutableListOf<IFlexible<*>>()
    var day: LocalDate? = null
    data.forEach { order ->
        val orderDay = order.dateOfVisit.toLocalDate()
        // A day that recurs after a different day gets a second heading, because only the previous
        // order's day is compared.
        if (orderDay != day) {
            day = orderDay
            items.add(OrderDateItem(order.displayDateFull.substringBefore(' ')))
        }
        items.add(OrderItem(order))
    }
    return items
}
