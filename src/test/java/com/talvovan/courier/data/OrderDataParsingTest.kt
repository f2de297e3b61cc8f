/*
 * Reads JSON with the same Moshi instance that CoreModule builds for the app, with no Android
 * runtime involved. The order helper produces one complete order object with the courier state
 * filled in, and the tests wrap it in the success/data envelope that OrderData reads. The tests
 * cover enum mapping, date parsing, rejection of missing, null or unknown values, and a
 * write-then-read round trip for the timer types.
 */
package com.talvovan.courier.data

import app.core.CoreModule
import com.squareup.moshi.JsonDataException
import com.talvovan.courier.screen.shopper.data.TimerResponse
import com.talvovan.courier.screen.shopper.data.TimerState
import com.talvovan.courier.data.model.response.CourierFlowResponse
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.OrderPaymentType
import com.talvovan.courier.data.model.response.OrderType
import com.talvovan.network.moshiAdapters.ColorAdapterNullable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.Instant

/** An active-orders response read by the app's own hand-written Moshi adapters. */
class OrderDataParsingTest {

    private val adapter = CoreModule().moshiBuilder().build().adapter(OrderData::class.java)

    /**
     * Includes a null price and an unknown key, both of which the parse must accept, so only
     * courier_state varies between tests.
     */
    private fun order(state: String) = """{"id":"o1","client":{"id":"c1","phone":"+70000000001","name":"Ann"},
        "number":12,"display_date_full":"15.12.2026 10:30","display_date_short":"10:30","full_price":450.5,
        "courier_state":"$state","asap":true,"guest_count":2,"date_of_visit":"15.12.2026 10:30:00",
        "order_type":"dine-in","price":null,"final_price":400.0,"courier_should_buy_order":false,
        "payment_type":"cash","courier_flow":"shopper","unknown_key":1}"""

    @Test
    fun activeOrdersResponseParses() {
        val data = adapter.fromJson("""{"success":true,"data":[${order("on_way")}]}""")!!
        val order = data.data.single()
        assertEquals(CourierStatus.ORDER_STATUS_ON_WAY, order.state)
        assertEquals(OrderType.ORDER_TYPE_DINE_IN, order.orderType)
        assertEquals(OrderPaymentType.CASH, order.paymentType)
        assertEquals(CourierFlowResponse.SHOPPER, order.courierFlow)
        // date_of_visit is parsed with its time of day, which gives hour 10.
        assertEquals(10, order.dateOfVisit.hour)
        assertEquals("Ann", order.client.name)
    }

    @Test
    fun missingOrNullRequiredFieldsAreRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"success":true}""") }
        // A null success is rejected in the same way as a missing data field.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"success":null,"data":[]}""") }
        assertThrows(JsonDataException::class.java) {
            // An unknown courier_state value is an error rather than a null state.
            adapter.fromJson("""{"success":true,"data":[${order("no-such-state")}]}""")
        }
    }

    @Test
    fun qualifiedValuesWriteAsTheyAreRead() {
        val timers = CoreModule().moshiBuilder().build().adapter(TimerResponse::class.java)
        val timer = TimerResponse(TimerState.ACTIVE, null, Instant.ofEpochSecond(1_700_000_000), null)
        // Writing and then reading must give an equal TimerResponse, null fields included.
        assertEquals(timer, timers.fromJson(timers.toJson(timer)))
        // The nullable color adapter writes null as null, not as a string.
        assertNull(ColorAdapterNullable().toJson(null))
    }
}
