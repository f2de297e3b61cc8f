/*
 * Binds controller_order_history: inflate creates the FrameLayout tree and bind resolves three
 * required children, an empty-state TextView, a RecyclerView and a SwipeRefreshLayout, returning
 * them together or throwing with the resource name of the first one missing.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.controller_order_history (the order-history screen), written by hand as
 * the view-binding generator would write it.
 */
public final class ControllerOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ControllerOrderHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; adding to it is the explicit addView
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order emptyView, list, swipeRefresh; a layout lacking both list and swipeRefresh
    // reports list, since id is left at R.id.list when the block breaks.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Root cast happens last, so a root of the wrong type surfaces as ClassCastException, not as
      // a missing-view error.
      return new ControllerOrderHistoryBinding((FrameLayout) rootView, emptyView, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
