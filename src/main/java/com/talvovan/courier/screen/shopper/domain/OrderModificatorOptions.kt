/*
 * Parcelable option with a name and an optional price, stored as two strings in that order. The
 * creator asserts that the name is non-null because writeToParcel writes the non-null name first,
 * while the price may come back null.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcel
import android.os.Parcelable

data class OrderModificatorOptions(val name: String, val price: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(price)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModificatorOptions> = OrderModificatorOptionsCreator()

        private class OrderModificatorOptionsCreator :
            Parcelable.Creator<OrderModificatorOptions> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                OrderModificatorOptions(readString()!!, readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderModificatorOptions>(size)
        }
    }
}
