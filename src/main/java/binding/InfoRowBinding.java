/*
 * Gives both row shapes one binding type: the constructor chosen decides which pair of view fields
 * is set, and getRoot returns whatever root that constructor got.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding shared by two row layouts: item_order_info_dish_info (title and value)
 * and item_order_info_accent_button (a FrameLayout holding one text). Fields a layout lacks are null.
 */
public final class InfoRowBinding implements ViewBinding {
  private final View rootView;

  public final TextView infoTitle;

  public final TextView infoValue;

  public final FrameLayout layout;

  public final TextView text;

  /**
   * Title-and-value row: the LinearLayout root is kept for getRoot, and layout and text stay null.
   */
  public InfoRowBinding(LinearLayout rootView, TextView infoTitle, TextView infoValue) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.infoValue = infoValue;
    this.layout = null;
    this.text = null;
  }

  /**
   * Single-text row: infoTitle and infoValue stay null, so code reading them must first know which
   * constructor ran.
   */
  public InfoRowBinding(FrameLayout rootView, FrameLayout layout, TextView text) {
    this.rootView = rootView;
    this.infoTitle = null;
    this.infoValue = null;
    this.layout = layout;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
