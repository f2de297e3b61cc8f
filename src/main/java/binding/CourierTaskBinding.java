/*
 * Holds a task card's title and description text views, with the card returned as the binding
 * root.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class CourierTaskBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView taskDescription;
  public final TextView taskTitle;

  /**
   * Only stores the views passed in; nothing is inflated or looked up here.
   */
  public CourierTaskBinding(CardView rootView, TextView taskDescription, TextView taskTitle, int kind) {
    this.rootView = rootView;
    this.taskDescription = taskDescription;
    this.taskTitle = taskTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
