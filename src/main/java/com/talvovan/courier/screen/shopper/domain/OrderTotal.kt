/*
 * Parcelable order total made of a main key-value entry, an optional hold amount and a list of
 * detail entries. The layout is the total, then the hold as a serialized BigDecimal, then the
 * detail count and each detail. The creator mirrors this layout and gets the key-value creator
 * through parcelableCreator.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal

data class OrderTotal(
    val total: OrderKeyValue, val hold: BigDecimal?,
    val details: List<OrderKeyValue>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            total.writeToParcel(this, flags)
            // A null hold is written as null and reads back as null, which the nullable cast
            // accepts.
            writeSerializable(hold)
            writeInt(details.size)
            details.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotal> = OrderTotalCreator()

        private class OrderTotalCreator : Parcelable.Creator<OrderTotal> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                OrderTotal(
                    parcelableCreator<OrderKeyValue>().createFromParcel(this),
                    readSerializable() as BigDecimal?,
                    (1..readInt()).map { parcelableCreator<OrderKeyValue>().createFromParcel(this) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderTotal>(size)
        }
    }
}
