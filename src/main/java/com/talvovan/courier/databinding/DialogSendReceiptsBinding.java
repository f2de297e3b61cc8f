package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout dialog_send_receipts, as the view-binding generator would write it. */
public final class DialogSendReceiptsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addReceipt;

    @NonNull
    public final ImageView close;

    @NonNull
    public final Button orderCollected;

    @NonNull
    public final LinearLayout priceInfoContainer;

    @NonNull
    public final LinearLayout receiptsContainer;

    private DialogSendReceiptsBinding(@NonNull LinearLayout rootView, @NonNull Button addReceipt, @NonNull ImageView close, @NonNull Button orderCollected, @NonNull LinearLayout priceInfoContainer, @NonNull LinearLayout receiptsContainer) {
        this.rootView = rootView;
        this.addReceipt = addReceipt;
        this.close = close;
        this.orderCollected = orderCollected;
        this.priceInfoContainer = priceInfoContainer;
        this.receiptsContainer = receiptsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendReceiptsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_send_receipts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendReceiptsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addReceipt;
            Button addReceipt = ViewBindings.findChildViewById(rootView, id);
            if (addReceipt == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.orderCollected;
            Button orderCollected = ViewBindings.findChildViewById(rootView, id);
            if (orderCollected == null) {
                break missingId;
            }
            id = R.id.priceInfoContainer;
            LinearLayout priceInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceInfoContainer == null) {
                break missingId;
            }
            id = R.id.receiptsContainer;
            LinearLayout receiptsContainer = ViewBindings.findChildViewById(rootView, id);
            if (receiptsContainer == null) {
                break missingId;
            }

            return new DialogSendReceiptsBinding((LinearLayout) rootView, addReceipt, close, orderCollected, priceInfoContainer, receiptsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
