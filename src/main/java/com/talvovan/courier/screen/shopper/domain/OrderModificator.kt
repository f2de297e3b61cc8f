/*
 * Parcelable named group of options with a hand-written layout: the name, the option count, then
 * each option in turn. The creator reads these back in exactly that order, so both sides must
 * change together.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcel
import android.os.Parcelable

data class OrderModificator(val name: String, val options: List<OrderModificatorOptions>) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeInt(options.size)
            options.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModificator> = OrderModificatorCreator()

        private class OrderModificatorCreator : Parcelable.Creator<OrderModificator> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // A count of 0 gives the empty range 1..0, so no options are read; a count of 2
                // reads two options back to back.
                OrderModificator(readString()!!,
                    (1..readInt()).map { OrderModificatorOptions.CREATOR.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderModificator>(size)
        }
    }
}
