/*
 * Same shape as the main-activity binding but for activity_splash: the inflated root is the
 * ChangeHandlerFrameLayout itself, so bind stores one view in both rootView and routerContainer.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.activity_splash, written by hand as the view-binding generator would write it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ChangeHandlerFrameLayout rootView;

  @NonNull
  public final ChangeHandlerFrameLayout routerContainer;

  private ActivitySplashBinding(@NonNull ChangeHandlerFrameLayout rootView, @NonNull ChangeHandlerFrameLayout routerContainer) {
    this.rootView = rootView;
    this.routerContainer = routerContainer;
  }

  @Override
  @NonNull
  public ChangeHandlerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Cast of the root itself rather than an id lookup; a different root type fails with
    // ClassCastException.
    ChangeHandlerFrameLayout routerContainer = (ChangeHandlerFrameLayout) rootView;
    return new ActivitySplashBinding(routerContainer, routerContainer);
  }
}
