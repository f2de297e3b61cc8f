/*
 * Parcelable holder for one order id, passed between Android components. writeToParcel writes only
 * that string, and the creator reads it back from the same position.
 */
package com.talvovan.courier.screen.phoneDialog.presentation

import android.os.Parcel
import android.os.Parcelable

class PhoneDialogData(
    val orderId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    private class PhoneDialogCreator : Parcelable.Creator<PhoneDialogData> {

        /**
         * A null string at this position fails the cast and throws.
         */
        override fun createFromParcel(parcel: Parcel) = PhoneDialogData(parcel.readString() as String)


        override fun newArray(size: Int): Array<PhoneDialogData?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneDialogData> = PhoneDialogCreator()
    }
}
