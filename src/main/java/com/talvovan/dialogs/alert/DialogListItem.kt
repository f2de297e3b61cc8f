package com.talvovan.dialogs.alert

import android.os.Parcelable

abstract class DialogListItem : Parcelable {

    /**
     * Anything that renders an item through toString() shows its display text.
     */
    override fun toString(): String = getDisplayText()

    abstract fun getDisplayText(): String // Text representation of the item, also returned by toString()
}
