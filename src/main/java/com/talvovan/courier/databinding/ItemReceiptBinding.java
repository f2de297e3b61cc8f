package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout item_receipt, as the view-binding generator would write it. */
public final class ItemReceiptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView receiptHeader;

    @NonNull
    public final TextView receiptPrice;

    @NonNull
    public final TextView receiptType;

    private ItemReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete, @NonNull TextView receiptHeader, @NonNull TextView receiptPrice, @NonNull TextView receiptType) {
        this.rootView = rootView;
        this.delete = delete;
        this.receiptHeader = receiptHeader;
        this.receiptPrice = receiptPrice;
        this.receiptType = receiptType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReceiptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.receiptHeader;
            TextView receiptHeader = ViewBindings.findChildViewById(rootView, id);
            if (receiptHeader == null) {
                break missingId;
            }
            id = R.id.receiptPrice;
            TextView receiptPrice = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrice == null) {
                break missingId;
            }
            id = R.id.receiptType;
            TextView receiptType = ViewBindings.findChildViewById(rootView, id);
            if (receiptType == null) {
                break missingId;
            }

            return new ItemReceiptBinding((LinearLayout) rootView, delete, receiptHeader, receiptPrice, receiptType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
