/*
 * Holds the values the plain order dialog renders, and every field defaults to null.
 */
package app.order.plaindialog

import androidx.annotation.ColorRes

data class OrderPlainDialogState(
    val title: String? = null,
    val message: String? = null,
    val actionMessage: String? = null,
    @ColorRes val acceptButtonColor: Int? = null
)
