package app.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import insets.PaddingInsetsListener

/**
 * Sets [callback] as this [View]'s window insets listener and requests insets, waiting for the
 * view to be attached if needed.
 */
fun View.applyWindowInsets(
  callback: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
) {
  val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
  ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(callback, initialPadding))
  // When detached, the request is deferred to the first attach through a one-shot listener.
  if (ViewCompat.isAttachedToWindow(this)) {
    requestApplyInsets()
  } else {
    addOnAttachStateChangeListener(AttachInsetsRequester(this, this))
  }
}

val ViewBinding.context: Context
  get() = root.context

/** Set color tint for this view's background. */
fun View.setBackgroundTint(@ColorRes color: Int) {
  // color is a resource id, not a color value.
  val colorInt = ContextCompat.getColor(context, color)
  // A null background stays null. SRC_IN paints every visible pixel in colorInt, keeping the
  // drawable's alpha.
  background = background?.apply {
    setColorFilter(PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN))
  }
}
