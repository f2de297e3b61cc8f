/*
 * Binds controller_main, a CoordinatorLayout screen holding a bottom navigation bar, a progress
 * bar, a status-bar view, a toolbar and a nested ChangeHandlerFrameLayout. inflate only creates
 * the tree; bind then looks each view up by id under the root in a fixed order and either returns
 * a binding with all five non-null or throws naming the first one not found.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.controller_main, written by hand as the view-binding generator would write it.
 */
public final class ControllerMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  @NonNull
  public final ProgressBar mainProgress;

  /**
   * Nested container found by id beneath the root, unlike the activity bindings where the root
   * itself is the container.
   */
  @NonNull
  public final ChangeHandlerFrameLayout mainRouterContainer;

  /**
   * Typed as plain View, so bind accepts any view class carrying the mainStatusBar id.
   */
  @NonNull
  public final View mainStatusBar;

  @NonNull
  public final Toolbar mainToolbar;

  private ControllerMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView mainBottomNav, @NonNull ProgressBar mainProgress, @NonNull ChangeHandlerFrameLayout mainRouterContainer, @NonNull View mainStatusBar, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainBottomNav = mainBottomNav;
    this.mainProgress = mainProgress;
    this.mainRouterContainer = mainRouterContainer;
    this.mainStatusBar = mainStatusBar;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order mainBottomNav, mainProgress, mainRouterContainer, mainStatusBar,
    // mainToolbar; if, say, both mainProgress and mainToolbar are absent, id still holds
    // R.id.mainProgress when the block is left, so only that one is reported.
    missingId: {
      id = R.id.mainBottomNav;
      BottomNavigationView mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.mainRouterContainer;
      ChangeHandlerFrameLayout mainRouterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRouterContainer == null) {
        break missingId;
      }

      id = R.id.mainStatusBar;
      View mainStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusBar == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded; a root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view error.
      return new ControllerMainBinding((CoordinatorLayout) rootView, mainBottomNav, mainProgress, mainRouterContainer, mainStatusBar, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used even though no null was dereferenced, matching the other
    // bindings' failure for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
