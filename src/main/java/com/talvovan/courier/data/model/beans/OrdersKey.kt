/*
 * Value key pairing an offset with a count, compared by value.
 */
package com.talvovan.courier.data.model.beans

data class OrdersKey(val offset: Int, val count: Int)
