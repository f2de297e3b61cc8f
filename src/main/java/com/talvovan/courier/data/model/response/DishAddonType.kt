/*
 * Moshi response model for a named group of DishAddon entries.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DishAddonType(
    val id: String,
    val name: String,
    val addons: List<DishAddon>
)
