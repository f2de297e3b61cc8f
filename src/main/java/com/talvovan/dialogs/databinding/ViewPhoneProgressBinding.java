/*
 * Wraps the included progress view: bind casts the given view to FrameLayout and uses it as both
 * root and progressContainer, so the two fields always refer to the same view.
 */
package com.talvovan.dialogs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of view_phone_progress (included as phoneProgress). */
public final class ViewPhoneProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout progressContainer;

  private ViewPhoneProgressBinding(FrameLayout rootView, FrameLayout progressContainer) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewPhoneProgressBinding bind(View rootView) {
    // No child lookup happens, and a view that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout progressContainer = (FrameLayout) rootView;
    return new ViewPhoneProgressBinding(progressContainer, progressContainer);
  }
}
