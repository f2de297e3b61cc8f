/*
 * Parcelable line item of an order that holds counts and prices as strings, optional photos and a
 * list of modificators. writeToParcel lays out five strings, then a photo flag followed by the
 * photos when they are present, then a modificator count and each modificator. The creator reads
 * the same sequence and asserts non-null only for the fields the constructor types as non-null.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderSubcategoryItem(
    val count: String, val name: String, val comment: String?,
    val price: String?, val pricePerUnit: String, val photos: OrderItemPhotos?,
    val modificators: List<OrderModificator>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(count); writeString(name); writeString(comment)
            writeString(price); writeString(pricePerUnit)
            // presence flag for the optional photos
            if (photos != null) {
                writeInt(1)
                photos.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            writeInt(modificators.size)
            modificators.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSubcategoryItem> = OrderSubcategoryItemCreator()

        private class OrderSubcategoryItemCreator : Parcelable.Creator<OrderSubcategoryItem> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are evaluated left to right, which keeps the reads in write order;
                // count, name and pricePerUnit are asserted non-null.
                OrderSubcategoryItem(readString()!!, readString()!!,
                    readString(), readString(), readString()!!,
                    if (readInt() == 0) null else parcelableCreator<OrderItemPhotos>().createFromParcel(this),
                    (1..readInt()).map { OrderModificator.CREATOR.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderSubcategoryItem>(size)
        }
    }
}
