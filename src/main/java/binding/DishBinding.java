/*
 * Holds a dish card's views: name, count, price and amount texts and a photo, with the card as
 * root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class DishBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView dishAmountView;
  public final TextView dishCountView;
  public final TextView dishNameView;
  public final ImageView dishPhotoView;
  public final TextView dishPriceView;

  /**
   * Arguments follow the fields' alphabetical order, and the four TextViews share a type, so a
   * swap at the call site still compiles.
   */
  public DishBinding(CardView rootView, TextView dishAmountView, TextView dishCountView, TextView dishNameView, ImageView dishPhotoView, TextView dishPriceView) {
    this.rootView = rootView;
    this.dishAmountView = dishAmountView;
    this.dishCountView = dishCountView;
    this.dishNameView = dishNameView;
    this.dishPhotoView = dishPhotoView;
    this.dishPriceView = dishPriceView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
