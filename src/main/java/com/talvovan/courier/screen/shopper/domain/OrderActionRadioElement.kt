/*
 * One radio choice holding a value, a name and an ItemAvailability comment, made Parcelable
 * through @Parcelize.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderActionRadioElement(
        val value: String,
        val name: String,
        val comment: ItemAvailability
) : Parcelable
