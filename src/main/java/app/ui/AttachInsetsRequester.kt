package app.ui

import android.view.View

/**
 * A helper [View.OnAttachStateChangeListener] that removes itself from [listenerView] once it is
 * attached to the window and then requests insets for [insetsView].
 */
internal class AttachInsetsRequester(
  private val listenerView: View,
  private val insetsView: View
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    // Removed first so the request runs only on the first attach, not on every reattach.
    listenerView.removeOnAttachStateChangeListener(this)
    insetsView.requestApplyInsets()
  }

  override fun onViewDetachedFromWindow(v: View) {
    // do nothing
  }
}
