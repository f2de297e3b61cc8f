/*
 * Binds category_header: inflate builds the tree, then bind finds the arrow image and header text
 * under the LinearLayout root and fails fast if either is absent. Both views are required, so the
 * returned binding never holds a null field.
 */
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

/** Binding of layout category_header, as the view-binding generator would write it. */
public final class CategoryHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView header;


    private CategoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull TextView header) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from parent's layout params
        // without adding it; addView below does the attach.
        View root = inflater.inflate(R.layout.category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the id that was not
        // found, so the message below names the first missing view; arrow is checked before
        // header.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            return new CategoryHeaderBinding((LinearLayout) rootView, arrow, header);
        }
        // getResourceName turns the numeric id back into its full resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
