/*
 * A Parcelable pair whose key is required while its value may be null.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderKeyValue(
    val key: String,
    val value: String?
) : Parcelable
