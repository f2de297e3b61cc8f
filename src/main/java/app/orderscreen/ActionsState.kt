/*
 * Immutable UI state for an order's positive and negative actions, with separate loading flags.
 */
package app.orderscreen

import app.order.OrderAction

data class ActionsState(
    val isAcceptLoading: Boolean = false,
    val isDeclineLoading: Boolean = false,
    val positiveAction: OrderAction? = null,
    val negativeAction: OrderAction? = null
)
