/*
 * Location pair of longitude and latitude doubles, sent as JSON.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourierLocation(val longitude: Double, val latitude: Double)
