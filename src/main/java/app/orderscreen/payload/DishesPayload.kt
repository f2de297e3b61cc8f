package app.orderscreen.payload

import app.orderscreen.DishState
import com.talvovan.courier.screen.shopper.domain.OrderTotal

/**
 * Payload of one shopper tab page (a DishesSection): its dishes and the order total shown under
 * them.
 */
class DishesPayload(val dishes: List<DishState>, val total: OrderTotal?)
