/*
 * Helpers for Conductor controllers: reading a string when the activity may be gone, and pushing a
 * bottom sheet onto a router with fade transitions.
 */
package app.ui.util

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import ui.bottomsheet.BaseBottomSheetController

/**
 * Yields an empty string when activity is null or has no application context, instead of
 * throwing.
 */
fun getStringOrEmpty(controller: Controller, @StringRes stringRes: Int): String =
    controller.activity?.applicationContext?.getString(stringRes).orEmpty()

fun <VB : ViewBinding> pushBottomSheet(router: Router, controller: BaseBottomSheetController<VB>) {
    controller.apply {
        val transaction = RouterTransaction.with(this)
        // A 1 ms fade with removesFromViewOnPush false keeps the screen below attached, so it
        // stays visible under the sheet. Popping uses the default fade.
        transaction.pushChangeHandler(FadeChangeHandler(1L, false))
        transaction.popChangeHandler(FadeChangeHandler())
        // Tagging with the class's simple name lets the router find the sheet again by that name.
        transaction.tag(javaClass.simpleName)

        router.pushController(transaction)
    }
}
