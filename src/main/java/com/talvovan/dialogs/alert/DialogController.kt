/*
 * Bundles an alert dialog's texts, button visibility flags and list items into one Parcelable data
 * class, so the whole set can travel through a Bundle.
 */
package com.talvovan.dialogs.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class DialogController {

    class Builder {

        @Parcelize
        data class DialogData(
            var title: String = "",
            var message: String = "",
            var acceptText: String = "",
            var dismissText: String = "",
            var isShowAcceptButton: Boolean = true,
            var isShowDismissButton: Boolean = true,
            var items: List<DialogListItem> = emptyList()
        ) : Parcelable
    }
}
