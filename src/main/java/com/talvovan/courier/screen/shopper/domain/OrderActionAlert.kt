/*
 * Holds an alert's title, optional message, action text, type and optional radio or estimation
 * lists; @Parcelize generates the Parcelable code so it can travel in a Bundle.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderActionAlert(
        val title: String,
        val message: String?,
        val actionMessage: String,
        val type: PricingMode,
        val radioElements: List<OrderActionRadioElement>?,
        val estimations: List<OrderActionEstimation>?
) : Parcelable
