/*
 * Binds controller_order_list, a FrameLayout screen with an empty-state text, a noShiftView
 * LinearLayout, a startShiftButton, a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * tree and hands its root to bind, which resolves all five views by id under that root and either
 * returns a binding with every field set or throws naming the first id not found.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.controller_order_list, written by hand as the view-binding generator would write it.
 */
public final class ControllerOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout noShiftView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as Button, so the view with this id must be a Button or subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Button startShiftButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ControllerOrderListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView, @NonNull LinearLayout noShiftView, @NonNull RecyclerView recyclerView, @NonNull Button startShiftButton, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.noShiftView = noShiftView;
    this.recyclerView = recyclerView;
    this.startShiftButton = startShiftButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterwards keeps this call's result the layout
    // root, which bind needs; inflating straight into parent would return parent instead.
    View root = inflater.inflate(R.layout.controller_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in the order emptyView, noShiftView, recyclerView, startShiftButton,
    // swipeRefreshLayout; for a layout missing only startShiftButton, the first three succeed, id
    // becomes R.id.startShiftButton, the null check breaks out, and that id is named in the
    // exception.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.noShiftView;
      LinearLayout noShiftView = ViewBindings.findChildViewById(rootView, id);
      if (noShiftView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startShiftButton;
      Button startShiftButton = ViewBindings.findChildViewById(rootView, id);
      if (startShiftButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All five views are non-null here, so the binding keeps the @NonNull contract on its
      // fields.
      return new ControllerOrderListBinding((FrameLayout) rootView, emptyView, noShiftView, recyclerView, startShiftButton, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
