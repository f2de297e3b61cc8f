/*
 * Turns a Retrofit order_details response into the OrderDetails domain model in one pass. The
 * body's data splits into order info with optional client, time and timer; items grouped by
 * service category with photos and modificators; totals; and actions with optional alerts. Server
 * enums are translated branch by branch to domain enums. An ACTIVE timer's bounds are adjusted
 * with the x-server-time header and the device clock. Missing required data throws
 * IllegalStateException, so the mapping can fail instead of yielding a partial model.
 */
package app.rx.mappers

import app.order.OrderAction
import app.order.OrderClient
import app.order.OrderDetails
import app.order.OrderInfo
import app.order.OrderItems
import app.order.OrderServiceSubcategory
import app.order.OrderTime
import app.order.OrderTimer
import com.talvovan.courier.screen.shopper.data.AlertAction
import com.talvovan.courier.screen.shopper.data.AlertType
import com.talvovan.courier.screen.shopper.data.EstimationStyle
import com.talvovan.courier.screen.shopper.data.OrderDetailsResponse
import com.talvovan.courier.screen.shopper.data.OrderProgress
import com.talvovan.courier.screen.shopper.data.RadioAvailability
import com.talvovan.courier.screen.shopper.data.TimerState
import com.talvovan.courier.screen.shopper.domain.ItemAvailability
import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderActionEstimation
import com.talvovan.courier.screen.shopper.domain.OrderActionRadioElement
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderItemPhotos
import com.talvovan.courier.screen.shopper.domain.OrderKeyValue
import com.talvovan.courier.screen.shopper.domain.OrderModificator
import com.talvovan.courier.screen.shopper.domain.OrderModificatorOptions
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.OrderTotal
import com.talvovan.courier.screen.shopper.domain.PricingMode
import com.talvovan.courier.screen.shopper.domain.StatusColor
import com.talvovan.network.BaseResponse
import retrofit2.Response
import util.minusInstant
import util.parseInstant
import java.time.Instant

/**
 * A stateless singleton that is itself a function, so it can be passed wherever a mapping from
 * this Response type to OrderDetails is expected.
 */
object OrderDetailsMapper : (Response<BaseResponse<OrderDetailsResponse>>) -> OrderDetails {

    override fun invoke(response: Response<BaseResponse<OrderDetailsResponse>>): OrderDetails {
        // Retrofit returns a null body for non-2xx responses, so those responses end here with
        // IllegalStateException too, along with empty successful ones.
        val body = response.body()
            ?: error("order_details response must not be empty")

        // If the header is absent or parseInstant yields null, Instant.MIN is used, and that value
        // still feeds the ACTIVE timer adjustment below.
        val serverTime = response.headers()["x-server-time"]?.parseInstant() ?: Instant.MIN
        val details = body.data

        // A null orderActions list becomes an empty action list. A null alert, radioElements or
        // estimations stays null, so consumers must handle both null and empty.
        return OrderDetails(
            orderInfo = details.orderInfo.run {
                OrderInfo(
                    screenTitle = screenTitle,
                    headline = headline,
                    number = number,
                    client = client?.run {
                        OrderClient(
                            displayName = displayName,
                            canShowNumber = canShowNumber
                        )
                    },
                    time = time?.run {
                        OrderTime(
                            displayTime = displayTime
                        )
                    },
                    timer = timer?.run {
                        // Each timer state needs its own fields. A missing one throws
                        // IllegalStateException through checkNotNull with the message given,
                        // instead of building a half-filled timer.
                        when (state) {
                            TimerState.ACTIVE -> {
                                // The device clock is read once, so start and end are both shifted
                                // by the same value computed from serverTime and this instant.
                                val localTime = Instant.now()
                                val start = checkNotNull(startTime) {
                                    "Order timer start time must be not null in ACTIVE state"
                                }.minusInstant(serverTime.minusInstant(localTime))
                                val endTime = checkNotNull(endTime) {
                                    "Order timer end time must be not null in ACTIVE state"
                                }.minusInstant(serverTime.minusInstant(localTime))
                                OrderTimer.Interval(start, endTime)
                            }
                            TimerState.GREY_LABEL -> {
                                // In GREY_LABEL state only the label is used, and startTime and
                                // endTime are ignored.
                                OrderTimer.Label(
                                    label = checkNotNull(label) {
                                        "Order label must be not null in GREY_LABEL state"
                                    }
                                )
                            }
                        }
                    }
                )
            },
            orderItems = details.orderItems.run {
                OrderItems(
                    attentionMessage = attentionMessage,
                    servicesText = servicesText,
                    serviceCategories = serviceCategories.map { category ->
                        OrderServiceSubcategory(
                            name = category.name,
                            items = category.items.map { item ->
                                OrderSubcategoryItem(
                                    count = item.count,
                                    name = item.name,
                                    comment = item.comment,
                                    price = item.price,
                                    pricePerUnit = item.pricePerUnit,
                                    photos = item.photo?.let { photo ->
                                        OrderItemPhotos(
                                            thumbnail = photo.thumbnail,
                                            image900 = photo.image900
                                        )
                                    },
                                    modificators = item.modificators.map { modificator ->
                                        OrderModificator(
                                            name = modificator.name,
                                            options = modificator.options.map { option ->
                                                OrderModificatorOptions(
                                                    name = option.name,
                                                    price = option.price
                                                )
                                            }
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
            },
            orderTotal = details.orderTotal.run {
                // Only the hold of totalNumeric is carried over. The display total and the
                // details keep their key and value text.
                OrderTotal(
                    total = OrderKeyValue(key = total.key, value = total.value),
                    hold = totalNumeric.hold,
                    details = this.details.map { OrderKeyValue(key = it.key, value = it.value) }
                )
            },
            orderActions = details.orderActions.orEmpty()
                .map { action ->
                    OrderAction(
                        title = action.title,
                        actionType = when (action.actionType) {
                            // Each response enum is renamed to its domain enum with no else
                            // branch. Adding a constant to OrderProgress, AlertAction, AlertType,
                            // RadioAvailability or EstimationStyle will stop this code compiling
                            // until a branch is added.
                            OrderProgress.COURIER_ACCEPTED -> OrderStatus.COURIER_ACCEPTED
                            OrderProgress.COURIER_ARRIVED -> OrderStatus.COURIER_ARRIVED
                            OrderProgress.FINISHED -> OrderStatus.FINISHED
                            OrderProgress.ON_WAY -> OrderStatus.ON_WAY
                            OrderProgress.SHOPPER_ACCEPTED -> OrderStatus.SHOPPER_ACCEPTED
                            OrderProgress.SHOPPER_DONE -> OrderStatus.SHOPPER_DONE
                        },
                        style = when (action.style) {
                            AlertAction.CANCEL -> OrderDecision.CANCEL
                            AlertAction.FINISH -> OrderDecision.FINISH
                            AlertAction.DEFAULT -> OrderDecision.DEFAULT
                        },
                        alert = action.alert?.run {
                            // title, message and actionMessage are copied as they are. Only type
                            // and the nested lists are translated.
                            OrderActionAlert(
                                title = title,
                                message = message,
                                actionMessage = actionMessage,
                                type = when (type) {
                                    AlertType.PLAIN -> PricingMode.PLAIN
                                    AlertType.RADIO -> PricingMode.RADIO
                                    AlertType.ESTIMATION -> PricingMode.ESTIMATION
                                },
                                radioElements = radioElements?.map { availability ->
                                    OrderActionRadioElement(
                                        value = availability.value,
                                        name = availability.name,
                                        comment = when (availability.comment) {
                                            // The availability is read from the element's comment
                                            // field and mapped to ItemAvailability by name.
                                            RadioAvailability.AVAILABLE -> ItemAvailability.AVAILABLE
                                            RadioAvailability.NOT_AVAILABLE -> ItemAvailability.NOT_AVAILABLE
                                            RadioAvailability.REQUIRED -> ItemAvailability.REQUIRED
                                        }
                                    )
                                },
                                estimations = estimations?.map { estimation ->
                                    OrderActionEstimation(
                                        value = estimation.value,
                                        title = estimation.title,
                                        subtitle = estimation.subtitle,
                                        isDefault = estimation.isDefault,
                                        style = when (estimation.style) {
                                            // The isDefault flag passes through unchanged; only
                                            // the estimation's style is translated to a
                                            // StatusColor.
                                            EstimationStyle.GREEN -> StatusColor.GREEN
                                            EstimationStyle.GREY -> StatusColor.GREY
                                            EstimationStyle.RED -> StatusColor.RED
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
        )
    }
}
