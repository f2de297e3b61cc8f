/*
 * Binds controller_shopper, a CoordinatorLayout screen with an app bar, toolbar, header and
 * comment texts, a ClientNumberView and TimerView, a TabLayout, a ViewPager2, a controls
 * LinearLayout, accept and cancel buttons each with a ProgressBar and a FrameLayout, a general
 * ProgressBar, and an included error layout. bind walks seventeen ids under the root in
 * alphabetical order, throwing for the first one missing, and wraps the error layout's root in its
 * own ViewErrorShopperBinding before continuing. All public fields are therefore non-null once
 * bind returns.
 */
package com.talvovan.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.talvovan.courier.R;
import com.talvovan.views.ClientNumberView;
import com.talvovan.views.TimerView;

/** Binding of layout controller_shopper, as the view-binding generator would write it. */
public final class ControllerShopperBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton acceptButton;

    @NonNull
    public final ProgressBar acceptProgress;

    /**
     * Looked up by its own id, independently of acceptButton and acceptProgress; bind does not
     * check how the three are nested.
     */
    @NonNull
    public final FrameLayout acceptRoot;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ProgressBar cancelProgress;

    /**
     * Like acceptRoot, resolved separately from cancelButton and cancelProgress.
     */
    @NonNull
    public final FrameLayout cancelRoot;

    /**
     * Custom view type; bind requires the view under this id to be a ClientNumberView, else the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ClientNumberView clientNumber;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final ViewPager2 dishesViewPager;

    /**
     * A nested binding rather than a view: bind finds the included layout's root by R.id.errorView
     * and passes it to ViewErrorShopperBinding.bind.
     */
    @NonNull
    public final ViewErrorShopperBinding errorView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView orderComment;

    /**
     * Separate from acceptProgress and cancelProgress; it has its own id and is looked up on its
     * own.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TabLayout statesTabs;

    @NonNull
    public final TimerView timer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private: instances come only from bind, which ensures every argument is non-null.
     */
    private ControllerShopperBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton acceptButton, @NonNull ProgressBar acceptProgress, @NonNull FrameLayout acceptRoot, @NonNull AppBarLayout appBar, @NonNull MaterialButton cancelButton, @NonNull ProgressBar cancelProgress, @NonNull FrameLayout cancelRoot, @NonNull ClientNumberView clientNumber, @NonNull LinearLayout controls, @NonNull ViewPager2 dishesViewPager, @NonNull ViewErrorShopperBinding errorView, @NonNull TextView header, @NonNull TextView orderComment, @NonNull ProgressBar progress, @NonNull TabLayout statesTabs, @NonNull TimerView timer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.acceptProgress = acceptProgress;
        this.acceptRoot = acceptRoot;
        this.appBar = appBar;
        this.cancelButton = cancelButton;
        this.cancelProgress = cancelProgress;
        this.cancelRoot = cancelRoot;
        this.clientNumber = clientNumber;
        this.controls = controls;
        this.dishesViewPager = dishesViewPager;
        this.errorView = errorView;
        this.header = header;
        this.orderComment = orderComment;
        this.progress = progress;
        this.statesTabs = statesTabs;
        this.timer = timer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerShopperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned view the CoordinatorLayout root that bind casts;
        // inflating with attach true would return parent instead.
        View root = inflater.inflate(R.layout.controller_shopper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerShopperBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left early on the first null lookup with id naming that view; for
        // example, with dishesViewPager missing, the nine lookups before it succeed, id is
        // R.id.dishesViewPager, and that name goes into the exception.
        missingId: {
            id = R.id.acceptButton;
            MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }
            id = R.id.acceptProgress;
            ProgressBar acceptProgress = ViewBindings.findChildViewById(rootView, id);
            if (acceptProgress == null) {
                break missingId;
            }
            id = R.id.acceptRoot;
            FrameLayout acceptRoot = ViewBindings.findChildViewById(rootView, id);
            if (acceptRoot == null) {
                break missingId;
            }
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.cancelProgress;
            ProgressBar cancelProgress = ViewBindings.findChildViewById(rootView, id);
            if (cancelProgress == null) {
                break missingId;
            }
            id = R.id.cancelRoot;
            FrameLayout cancelRoot = ViewBindings.findChildViewById(rootView, id);
            if (cancelRoot == null) {
                break missingId;
            }
            id = R.id.clientNumber;
            ClientNumberView clientNumber = ViewBindings.findChildViewById(rootView, id);
            if (clientNumber == null) {
                break missingId;
            }
            id = R.id.controls;
            LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            id = R.id.dishesViewPager;
            ViewPager2 dishesViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dishesViewPager == null) {
                break missingId;
            }
            id = R.id.errorView;
            // The included layout is fetched as a plain View, since its binding type wraps it
            // rather than being a View itself.
            View errorViewView = ViewBindings.findChildViewById(rootView, id);
            if (errorViewView == null) {
                break missingId;
            }
            // Binding of the included subtree is delegated before header is checked, so any
            // failure inside ViewErrorShopperBinding.bind surfaces ahead of a missing header or
            // later view.
            ViewErrorShopperBinding errorView = ViewErrorShopperBinding.bind(errorViewView);
            // id is reassigned only now; the error layout root was already found, so its id is no
            // longer needed for reporting.
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.orderComment;
            TextView orderComment = ViewBindings.findChildViewById(rootView, id);
            if (orderComment == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.statesTabs;
            TabLayout statesTabs = ViewBindings.findChildViewById(rootView, id);
            if (statesTabs == null) {
                break missingId;
            }
            id = R.id.timer;
            TimerView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Root cast last; a non-CoordinatorLayout root throws ClassCastException rather than
            // the missing-view error.
            return new ControllerShopperBinding((CoordinatorLayout) rootView, acceptButton, acceptProgress, acceptRoot, appBar, cancelButton, cancelProgress, cancelRoot, clientNumber, controls, dishesViewPager, errorView, header, orderComment, progress, statesTabs, timer, toolbar);
        }
        // Reached only through a break, so id always holds the id of a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
