package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout dialog_dish_shopper_status, as the view-binding generator would write it. */
public final class DialogDishShopperStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final Button collect;

    @NonNull
    public final TextView dishComment;

    @NonNull
    public final TextView dishCount;

    @NonNull
    public final TextView dishName;

    @NonNull
    public final TextView dishPricePerUnit;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button replace;

    private DialogDishShopperStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull Button collect, @NonNull TextView dishComment, @NonNull TextView dishCount, @NonNull TextView dishName, @NonNull TextView dishPricePerUnit, @NonNull ImageView image, @NonNull Button replace) {
        this.rootView = rootView;
        this.close = close;
        this.collect = collect;
        this.dishComment = dishComment;
        this.dishCount = dishCount;
        this.dishName = dishName;
        this.dishPricePerUnit = dishPricePerUnit;
        this.image = image;
        this.replace = replace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDishShopperStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDishShopperStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_dish_shopper_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDishShopperStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.collect;
            Button collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }
            id = R.id.dishComment;
            TextView dishComment = ViewBindings.findChildViewById(rootView, id);
            if (dishComment == null) {
                break missingId;
            }
            id = R.id.dishCount;
            TextView dishCount = ViewBindings.findChildViewById(rootView, id);
            if (dishCount == null) {
                break missingId;
            }
            id = R.id.dishName;
            TextView dishName = ViewBindings.findChildViewById(rootView, id);
            if (dishName == null) {
                break missingId;
            }
            id = R.id.dishPricePerUnit;
            TextView dishPricePerUnit = ViewBindings.findChildViewById(rootView, id);
            if (dishPricePerUnit == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.replace;
            Button replace = ViewBindings.findChildViewById(rootView, id);
            if (replace == null) {
                break missingId;
            }

            return new DialogDishShopperStatusBinding((LinearLayout) rootView, close, collect, dishComment, dishCount, dishName, dishPricePerUnit, image, replace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
