/*
 * Holds the views of one order-info text row, a title, a value and a divider inside a CardView
 * root. It is built directly from views the holder has already found, and no lookup or check
 * happens here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class OrderInfoTextBinding implements ViewBinding {
  private final CardView rootView;

  public final View textDivider;
  public final TextView textTitle;
  public final TextView textValue;

  public OrderInfoTextBinding(CardView rootView, View textDivider, TextView textTitle, TextView textValue) {
    this.rootView = rootView;
    this.textDivider = textDivider;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
