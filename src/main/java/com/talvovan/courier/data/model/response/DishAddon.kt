/*
 * Moshi response model for one priced add-on, grouped by DishAddonType.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DishAddon(
    val id: String,
    val name: String,
    val price: Double
)
