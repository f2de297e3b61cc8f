/*
 * Maps dish measure units and order payment types to display string resources. Both when
 * expressions have no else branch, so adding an enum constant stops compilation until it is
 * mapped.
 */
package app.ui.util

import androidx.annotation.StringRes
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.DishMeasure
import com.talvovan.courier.data.model.response.OrderPaymentType

@StringRes
fun DishMeasure.getMeasureUnitRes(): Int = when (this) {
    DishMeasure.GRAMS -> R.string.dish_units__grams
    DishMeasure.MILLIS -> R.string.dish_units__millis
    DishMeasure.PIECES -> R.string.dish_units__pieces
}

@StringRes
fun OrderPaymentType.getPaymentTypeRes(): Int = when (this) {
    OrderPaymentType.CASH -> R.string.order_payment_type__cash
    OrderPaymentType.CARD_COURIER -> R.string.order_payment_type__card_courier
    // These five payment kinds all show the same online label. Only cash and courier card get
    // their own text.
    OrderPaymentType.ONLINE,
    OrderPaymentType.ANDROID_PAY,
    OrderPaymentType.SAMSUNG_PAY,
    OrderPaymentType.APPLE_PAY,
    OrderPaymentType.CARD_PARTNER -> R.string.order_payment_type__online
}
