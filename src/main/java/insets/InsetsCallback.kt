/*
 * Lets a caller's callback apply insets against the padding captured here. Unlike the mode
 * variant, it requests insets at once and adds no attach listener.
 */
package insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands every insets dispatch to [callback] with the view's padding at the time of this call.
 */
fun View.applyInsets(callback: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(callback, initialPadding))
    ViewCompat.requestApplyInsets(this)
}
