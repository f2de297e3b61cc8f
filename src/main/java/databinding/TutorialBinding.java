/*
 * Holds a tutorial card's header and content text views inside a CardView root, exactly as the
 * caller supplies them; no lookup or null check happens here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding over the row layout, built by the item's view holder. */
public final class TutorialBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView content;
  public final TextView header;

  public TutorialBinding(CardView rootView, TextView content, TextView header, int kind) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
