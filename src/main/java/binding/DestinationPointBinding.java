/*
 * Holds a destination point card's views: title, name, address and comment texts plus call and map
 * buttons, with the card as root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class DestinationPointBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView callButton;
  public final ImageView mapButton;
  public final TextView pointAddress;
  public final TextView pointComment;
  public final TextView pointName;
  public final TextView pointTitle;

  /**
   * Arguments follow the fields' alphabetical order; four are TextViews, so swapped texts at a
   * call site still compile.
   */
  public DestinationPointBinding(CardView rootView, ImageView callButton, ImageView mapButton, TextView pointAddress, TextView pointComment, TextView pointName, TextView pointTitle) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.mapButton = mapButton;
    this.pointAddress = pointAddress;
    this.pointComment = pointComment;
    this.pointName = pointName;
    this.pointTitle = pointTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
