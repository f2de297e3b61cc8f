/*
 * Lambda adapter for BottomSheetBehavior callbacks. The anonymous callback forwards both events
 * and passes itself first, so a lambda can call removeBottomSheetCallback on it, say after
 * STATE_HIDDEN. Nothing is returned, so that argument is the only way to reach the callback.
 */
package sheetbehavior

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Adds a callback built from two lambdas; each gets the callback itself, so it can remove itself.
 * A null lambda ignores that event.
 */
fun <V : View> BottomSheetBehavior<V>.addBottomSheetCallback(
    onSlide: ((BottomSheetBehavior.BottomSheetCallback, View, Float) -> Unit)?,
    onStateChanged: ((BottomSheetBehavior.BottomSheetCallback, View, Int) -> Unit)?
) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onStateChanged?.invoke(this, bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            onSlide?.invoke(this, bottomSheet, slideOffset)
        }
    })
}
