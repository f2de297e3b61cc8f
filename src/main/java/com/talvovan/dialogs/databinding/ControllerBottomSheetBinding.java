package com.talvovan.dialogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Hand-written view binding of controller_bottom_sheet. */
public final class ControllerBottomSheetBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final View bottomSheetBackground;

  public final FrameLayout bottomSheetRoot;

  private ControllerBottomSheetBinding(CoordinatorLayout rootView, View bottomSheetBackground, FrameLayout bottomSheetRoot) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.bottomSheetRoot = bottomSheetRoot;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ControllerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ControllerBottomSheetBinding bind(View rootView) {
    int id = R.id.bottomSheetBackground;
    View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheetBackground != null) {
      id = R.id.bottomSheetRoot;
      FrameLayout bottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRoot != null) {
        return new ControllerBottomSheetBinding((CoordinatorLayout) rootView, bottomSheetBackground, bottomSheetRoot);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
