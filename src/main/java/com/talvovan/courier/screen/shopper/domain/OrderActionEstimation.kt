/*
 * Describes one estimation option with its value, title, subtitle, default flag and StatusColor
 * style, made Parcelable by @Parcelize.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderActionEstimation(
        val value: String,
        val title: String,
        val subtitle: String,
        val isDefault: Boolean,
        val style: StatusColor
) : Parcelable
