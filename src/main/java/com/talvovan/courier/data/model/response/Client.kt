/*
 * Client record in which only id is required and the other fields may be null or absent.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Client(
    val id: String,
    val phone: String?,
    val name: String?,
    val surname: String?,
    val avatar: Photo?
)
