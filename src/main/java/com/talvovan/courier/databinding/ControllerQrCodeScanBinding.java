/*
 * Binds controller_qr_code_scan, a ConstraintLayout holding two ImageViews (back and light), a
 * Button and a CameraX PreviewView. bind finds each by id under the root in declaration order and
 * stops at the first one missing, reporting its resource name; otherwise it wraps them with the
 * cast root.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Binding of layout controller_qr_code_scan, as the view-binding generator would write it. */
public final class ControllerQrCodeScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button codeScanErrorButton;

    @NonNull
    public final ImageView light;

    /**
     * CameraX preview surface; the binding only holds the reference, and nothing here starts a
     * camera.
     */
    @NonNull
    public final PreviewView previewView;

    private ControllerQrCodeScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull Button codeScanErrorButton, @NonNull ImageView light, @NonNull PreviewView previewView) {
        this.rootView = rootView;
        this.back = back;
        this.codeScanErrorButton = codeScanErrorButton;
        this.light = light;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerQrCodeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Root is inflated detached so the value returned is the ConstraintLayout itself;
        // attaching, if asked, follows as a separate addView on parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.controller_qr_code_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerQrCodeScanBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is back, codeScanErrorButton, light, previewView; with light and
        // previewView both absent, id is R.id.light when the block is left, so light is reported.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.codeScanErrorButton;
            Button codeScanErrorButton = ViewBindings.findChildViewById(rootView, id);
            if (codeScanErrorButton == null) {
                break missingId;
            }
            id = R.id.light;
            ImageView light = ViewBindings.findChildViewById(rootView, id);
            if (light == null) {
                break missingId;
            }
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // Cast is deferred until every child is found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ControllerQrCodeScanBinding((ConstraintLayout) rootView, back, codeScanErrorButton, light, previewView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
