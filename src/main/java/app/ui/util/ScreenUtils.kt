package app.ui.util

import androidx.annotation.StringRes
import ui.bottomsheet.BaseBottomSheetController

/**
 * Yields an empty string when H0() returns null or has no application context, instead of
 * throwing.
 */
fun getStringOrEmpty(conductor: r2.d_2, @StringRes stringRes: Int): String =
    conductor.H0()?.applicationContext?.getString(stringRes).orEmpty()

fun <VB : x1.a_2> trackScreen(router: r2.m_2, controller: BaseBottomSheetController<VB>) {
    controller.apply {
        val transaction = r2.n_2(this)
        transaction.c(t2.b_2(1L, false))
        transaction.a(t2.b_2())
        transaction.d(javaClass.simpleName)

        router.B(transaction)
    }
}
