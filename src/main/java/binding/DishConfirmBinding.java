/*
 * Holds a confirm-list dish card's views: a confirm checkbox, name, count, measure and price
 * texts, a photo, a nested RecyclerView and a second CardView.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class DishConfirmBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatCheckBox checkboxConfirm;
  public final RecyclerView dishConfirmListView;
  public final TextView dishCountView;
  public final TextView dishMeasureView;
  public final TextView dishNameView;
  public final ImageView dishPhotoView;
  public final TextView dishPriceView;
  /**
   * root2 is kept apart from rootView; getRoot returns only rootView.
   */
  public final CardView root2;

  /**
   * Arguments follow the fields' alphabetical order, with the root first; nothing is inflated or
   * looked up here.
   */
  public DishConfirmBinding(CardView rootView, AppCompatCheckBox checkboxConfirm, RecyclerView dishConfirmListView, TextView dishCountView, TextView dishMeasureView, TextView dishNameView, ImageView dishPhotoView, TextView dishPriceView, CardView root2) {
    this.rootView = rootView;
    this.checkboxConfirm = checkboxConfirm;
    this.dishConfirmListView = dishConfirmListView;
    this.dishCountView = dishCountView;
    this.dishMeasureView = dishMeasureView;
    this.dishNameView = dishNameView;
    this.dishPhotoView = dishPhotoView;
    this.dishPriceView = dishPriceView;
    this.root2 = root2;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
