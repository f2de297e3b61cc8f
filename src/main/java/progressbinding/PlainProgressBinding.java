/*
 * Binding with no child views that only wraps the given root. bind throws NullPointerException
 * with the message rootView on null, and otherwise never inspects the view, so any view is
 * accepted.
 */
package progressbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the progress overlay of R.layout.dialog_order_plain (id plainProgress), written
 * by hand as the view-binding generator writes the binding of an included layout.
 */
public final class PlainProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlainProgressBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlainProgressBinding(rootView);
  }
}
