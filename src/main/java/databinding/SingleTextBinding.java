/*
 * Holds a single text view inside a CardView row. The holder passes in views it has already found,
 * and the binding stores them without any check.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class SingleTextBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView textView;

  /** kind 0: the ASAP banner (textWarning); kind 1: a service text row (textTitle). */
  public SingleTextBinding(CardView rootView, TextView textView, int kind) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
