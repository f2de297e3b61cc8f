/*
 * Binds the order-list status row. inflate builds the row from item_order_list_status, and bind
 * finds its count and title text views under a FrameLayout root. Both inflate paths and callers
 * holding an already inflated view go through bind, so they all get the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.item_order_list_status, written by hand as the view-binding generator would write it.
 */
public final class ItemOrderListStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statusCount;

  @NonNull
  public final TextView statusTitle;

  public ItemOrderListStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView statusCount, @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.statusCount = statusCount;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so layout attributes on the root do not become layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added explicitly, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_list_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusCount;
      TextView statusCount = ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      return new ItemOrderListStatusBinding((FrameLayout) rootView, statusCount, statusTitle);
    }
    // id holds the first lookup that failed, for example statusTitle when the count exists but the
    // title does not, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
