/*
 * Adapts ViewCompat's insets listener to a plain function. The same initialPadding Rect is passed
 * on every dispatch, so a callback that changed it would shift the base for every later dispatch.
 */
package insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Hands each insets dispatch to [callback] together with the padding the view had when the
 * listener was set, so the callback can add insets to it instead of to an already padded value.
 */
class PaddingInsetsListener(
    private val callback: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat,
    private val initialPadding: Rect
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        callback(v, insets, initialPadding)
}
