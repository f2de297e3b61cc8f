/*
 * Holds a coordinator layout with a content view and a frame container, returning the layout as
 * root so the whole hierarchy can be attached as one view.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
	public final CoordinatorLayout root;
	public final View contentView;
	public final FrameLayout container;

	public CoordinatorBinding(CoordinatorLayout root, View contentView, FrameLayout container) {
		this.root = root;
		this.contentView = contentView;
		this.container = container;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
