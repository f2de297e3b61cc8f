/*
 * Six plain order states; the enum defines no transitions between them.
 */
package com.talvovan.courier.screen.shopper.domain

enum class OrderStatus {
    ON_WAY, FINISHED, COURIER_ACCEPTED, COURIER_ARRIVED, SHOPPER_ACCEPTED, SHOPPER_DONE
}
