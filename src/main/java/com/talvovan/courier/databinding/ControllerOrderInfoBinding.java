/*
 * Binds controller_order_info, whose root is itself the SwipeRefreshLayout; only the RecyclerView
 * is looked up by id, and the root is cast to fill both rootView and orderInfoRefresh.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.controller_order_info, written by hand as the view-binding generator
 * would write it.
 */
public final class ControllerOrderInfoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView orderInfoList;

  /**
   * Same object as the root, so calls on orderInfoRefresh and on getRoot() act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout orderInfoRefresh;

  private ControllerOrderInfoBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView orderInfoList, @NonNull SwipeRefreshLayout orderInfoRefresh) {
    this.rootView = rootView;
    this.orderInfoList = orderInfoList;
    this.orderInfoRefresh = orderInfoRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label block has one exit path, reached only when orderInfoList is not found; id then
    // still holds R.id.orderInfoList for the message.
    missingId: {
      id = R.id.orderInfoList;
      RecyclerView orderInfoList = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoList == null) {
        break missingId;
      }

      // No lookup for the refresh layout: the root is cast, so a layout whose root is another type
      // throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout orderInfoRefresh = (SwipeRefreshLayout) rootView;

      return new ControllerOrderInfoBinding((SwipeRefreshLayout) rootView, orderInfoList, orderInfoRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
