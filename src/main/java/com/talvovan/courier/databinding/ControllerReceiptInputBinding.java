/*
 * Binds controller_receipt_input, a LinearLayout screen with an add-receipt Button, two
 * MaterialButtons (buy and return), a price field of type EditTextWithSuffix and a Toolbar.
 * inflate creates the view tree without attaching it, optionally adds it to parent, then calls
 * bind, which resolves all five by id and either returns the binding or throws for the first one
 * absent.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvovan.courier.R;
import com.talvovan.views.EditTextWithSuffix;

/** Binding of layout controller_receipt_input, as the view-binding generator would write it. */
public final class ControllerReceiptInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addReceipt;

    @NonNull
    public final MaterialButton buyButton;

    /**
     * Custom view class; the view found under R.id.receiptPrice must be an EditTextWithSuffix, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditTextWithSuffix receiptPrice;

    @NonNull
    public final MaterialButton returnButton;

    @NonNull
    public final Toolbar toolbar;

    private ControllerReceiptInputBinding(@NonNull LinearLayout rootView, @NonNull Button addReceipt, @NonNull MaterialButton buyButton, @NonNull EditTextWithSuffix receiptPrice, @NonNull MaterialButton returnButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addReceipt = addReceipt;
        this.buyButton = buyButton;
        this.receiptPrice = receiptPrice;
        this.returnButton = returnButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerReceiptInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout params come only from the layout itself, and it is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerReceiptInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_receipt_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerReceiptInputBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup so that a break leaves it on the failed id; checks
        // go addReceipt, buyButton, receiptPrice, returnButton, toolbar, so a missing buyButton is
        // reported even if toolbar is missing too.
        missingId: {
            id = R.id.addReceipt;
            Button addReceipt = ViewBindings.findChildViewById(rootView, id);
            if (addReceipt == null) {
                break missingId;
            }
            id = R.id.buyButton;
            MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }
            id = R.id.receiptPrice;
            EditTextWithSuffix receiptPrice = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrice == null) {
                break missingId;
            }
            id = R.id.returnButton;
            MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
            if (returnButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Returned only after all five lookups succeed, so none of the public fields can be
            // null.
            return new ControllerReceiptInputBinding((LinearLayout) rootView, addReceipt, buyButton, receiptPrice, returnButton, toolbar);
        }
        // The resource name of the id left in id is looked up from the root's resources just to
        // build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
