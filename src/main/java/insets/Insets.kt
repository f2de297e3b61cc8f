/*
 * Turns system-bar insets into extra padding on a view. The padding at call time is kept as a
 * base, and each dispatch sets padding to base plus insets. Repeated dispatches therefore replace
 * the inset part instead of stacking it.
 */
package insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Which window insets a view turns into padding. */
enum class InsetsMode {
    /** The system bars' left, right and bottom insets; the top is left to the toolbar. */
    Default
}

/**
 * Adds the insets chosen by [mode] to the view's own padding, and asks for insets at once or on
 * the first attach.
 */
fun View.applyInsets(mode: InsetsMode) {
    // Calling applyInsets again captures the already padded values as the new base.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener({ view, insets, padding ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (mode) {
            InsetsMode.Default -> view.updatePadding(
                left = padding.left + bars.left,
                right = padding.right + bars.right,
                bottom = padding.bottom + bars.bottom
            )
        }
        insets
    }, initialPadding))
    // A detached view gets no insets dispatch, so it waits for its first attach. The attach
    // listener removes itself, so later attaches do not request again.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
