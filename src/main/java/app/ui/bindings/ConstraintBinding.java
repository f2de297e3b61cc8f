/*
 * Holds the views of one constraint-layout section, set once in the constructor, so callers reach
 * the title, subtitle, icon, group, help button and a nested progress binding without looking
 * views up again; the layout itself serves as root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talvovan.views.HelpButton;

import app.ui.widgets.PlainProgressBinding;
import app.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final HelpButton helpButton;
	public final TextView titleView;
	public final ImageView iconView;
	/**
	 * A Group lets several constrained views be shown or hidden together.
	 */
	public final Group group;
	public final TextView subtitleView;
	public final PlainProgressBinding helpView;

	public ConstraintBinding(ConstraintLayout root, HelpButton helpButton, TextView titleView, ImageView iconView, Group group, TextView subtitleView, PlainProgressBinding helpView) {
		this.root = root;
		this.helpButton = helpButton;
		this.titleView = titleView;
		this.iconView = iconView;
		this.group = group;
		this.subtitleView = subtitleView;
		this.helpView = helpView;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
