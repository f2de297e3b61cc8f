/*
 * Pairs an item's thumbnail and image900 strings in a Parcelable generated by @Parcelize.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderItemPhotos(
    val thumbnail: String,
    val image900: String
) : Parcelable
