package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout dialog_manual_entry, as the view-binding generator would write it. */
public final class DialogManualEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button manualEntry;

    @NonNull
    public final Button retry;

    private DialogManualEntryBinding(@NonNull LinearLayout rootView, @NonNull Button manualEntry, @NonNull Button retry) {
        this.rootView = rootView;
        this.manualEntry = manualEntry;
        this.retry = retry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogManualEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogManualEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_manual_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogManualEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.manualEntry;
            Button manualEntry = ViewBindings.findChildViewById(rootView, id);
            if (manualEntry == null) {
                break missingId;
            }
            id = R.id.retry;
            Button retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            return new DialogManualEntryBinding((LinearLayout) rootView, manualEntry, retry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
