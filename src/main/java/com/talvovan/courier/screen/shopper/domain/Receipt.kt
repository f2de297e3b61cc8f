/*
 * Sealed receipt with two Parcelable variants: one holds just a price, and the other holds a
 * price, a purchase time and three big integers. Each receipt carries a uuid that defaults to a
 * random value. Each writeToParcel appends the uuid after the variant's own fields, and each
 * creator builds the object first and then overwrites its fresh uuid with the parceled one.
 */
package com.talvovan.courier.screen.shopper.domain

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime
import java.util.UUID

/**
 * The uuid lives in the parent, outside the data classes' primary constructors, so equals,
 * hashCode and copy ignore it: two Manual receipts with the same price are equal even when their
 * uuids differ.
 */
sealed class Receipt(var uuid: String = UUID.randomUUID().toString()) : Parcelable {

    data class Manual(val price: BigDecimal) : Receipt() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeSerializable(price)
                writeString(uuid)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Manual> = ManualCreator()

            private class ManualCreator : Parcelable.Creator<Manual> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    // The constructor draws a new random uuid, so also restores the written one,
                    // which keeps the receipt's identity across parceling.
                    Manual(readSerializable() as BigDecimal).also { it.uuid = readString()!! }
                }

                override fun newArray(size: Int) = arrayOfNulls<Manual>(size)
            }
        }
    }

    data class QrCode(
        val price: BigDecimal, val purchaseAt: LocalDateTime,
        val fn: BigInteger, val fp: BigInteger, val i: BigInteger
    ) : Receipt() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeSerializable(price)
                writeSerializable(purchaseAt)
                writeSerializable(fn)
                writeSerializable(fp)
                writeSerializable(i)
                writeString(uuid)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QrCode> = QrCodeCreator()

            private class QrCodeCreator : Parcelable.Creator<QrCode> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    QrCode(
                        readSerializable() as BigDecimal, readSerializable() as LocalDateTime,
                        readSerializable() as BigInteger, readSerializable() as BigInteger,
                        readSerializable() as BigInteger
                    ).also { it.uuid = readString()!! }
                }

                override fun newArray(size: Int) = arrayOfNulls<QrCode>(size)
            }
        }
    }
}
