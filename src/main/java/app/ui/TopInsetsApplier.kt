package app.ui

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Adds the device's top system insets to the view's top padding. */
object TopInsetsApplier : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
  override fun invoke(
    view: View,
    insets: WindowInsetsCompat,
    initialPadding: Rect
  ): WindowInsetsCompat {
    // Adds to the saved initial top padding, not the current one, so repeated inset passes don't
    // accumulate.
    view.setPadding(
      view.paddingLeft,
      initialPadding.top + insets.systemWindowInsetTop,
      view.paddingRight,
      view.paddingBottom
    )
    return insets
  }
}
