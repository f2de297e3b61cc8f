/*
 * Binds the totals block of a receipt: orderTotal, orderTotalPrice and orderTotalCorrectPrice
 * under a LinearLayout root. inflate creates receipt_order_total and, when asked, adds it to a
 * parent. Both paths end in bind, which is also the entry point for an already inflated view. The
 * constructor is private, so every instance has passed bind's lookups and the root cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout receipt_order_total, as the view-binding generator would write it. */
public final class ReceiptOrderTotalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderTotal;

    @NonNull
    public final TextView orderTotalCorrectPrice;

    @NonNull
    public final TextView orderTotalPrice;

    private ReceiptOrderTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView orderTotal, @NonNull TextView orderTotalCorrectPrice, @NonNull TextView orderTotalPrice) {
        this.rootView = rootView;
        this.orderTotal = orderTotal;
        this.orderTotalCorrectPrice = orderTotalCorrectPrice;
        this.orderTotalPrice = orderTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptOrderTotalBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached block with no parent, and the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptOrderTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens through addView after inflation so that bind gets the block's own
        // root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.receipt_order_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptOrderTotalBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id set to that view's id,
        // for example R.id.orderTotalCorrectPrice when only orderTotal is present.
        missingId: {
            id = R.id.orderTotal;
            TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
            if (orderTotal == null) {
                break missingId;
            }
            id = R.id.orderTotalCorrectPrice;
            TextView orderTotalCorrectPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderTotalCorrectPrice == null) {
                break missingId;
            }
            id = R.id.orderTotalPrice;
            TextView orderTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderTotalPrice == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ReceiptOrderTotalBinding((LinearLayout) rootView, orderTotal, orderTotalCorrectPrice, orderTotalPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
