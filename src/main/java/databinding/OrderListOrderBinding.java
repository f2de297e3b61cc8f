/*
 * Binds one order card of the order list. inflate builds item_order_list_order, and bind finds the
 * address, number, place name and time texts plus the ConstraintLayout content container under a
 * CardView root. All five children are required and bind checks them in a fixed order. The first
 * absent one aborts with a NullPointerException naming its id, so a partly filled binding never
 * exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.item_order_list_order, written by hand as the view-binding generator would write it.
 */
public final class OrderListOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView orderAddressView;

  @NonNull
  public final ConstraintLayout orderContentView;

  @NonNull
  public final TextView orderNumberView;

  @NonNull
  public final TextView orderPlaceNameView;

  @NonNull
  public final TextView orderTimeView;

  public OrderListOrderBinding(@NonNull CardView rootView, @NonNull TextView orderAddressView, @NonNull ConstraintLayout orderContentView, @NonNull TextView orderNumberView, @NonNull TextView orderPlaceNameView, @NonNull TextView orderTimeView) {
    this.rootView = rootView;
    this.orderAddressView = orderAddressView;
    this.orderContentView = orderContentView;
    this.orderNumberView = orderNumberView;
    this.orderPlaceNameView = orderPlaceNameView;
    this.orderTimeView = orderTimeView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a card with no parent, so attributes that need a parent's layout params are ignored
    // until the card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps bind's input the card itself, because
    // inflate returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.item_order_list_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break id names the view that failed: with
    // orderNumberView missing, id is R.id.orderNumberView and the later lookups never run.
    missingId: {
      id = R.id.orderAddressView;
      TextView orderAddressView = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressView == null) {
        break missingId;
      }

      id = R.id.orderContentView;
      ConstraintLayout orderContentView = ViewBindings.findChildViewById(rootView, id);
      if (orderContentView == null) {
        break missingId;
      }

      id = R.id.orderNumberView;
      TextView orderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberView == null) {
        break missingId;
      }

      id = R.id.orderPlaceNameView;
      TextView orderPlaceNameView = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceNameView == null) {
        break missingId;
      }

      id = R.id.orderTimeView;
      TextView orderTimeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type throws
      // ClassCastException here.
      return new OrderListOrderBinding((CardView) rootView, orderAddressView, orderContentView, orderNumberView, orderPlaceNameView, orderTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
