/*
 * Groups the views of the plain order dialog under a FrameLayout root: accept and decline buttons,
 * title and message texts, a content container and a nested progress binding. The constructor only
 * stores what the caller passes and performs no lookup, so the caller must find every view first.
 * The progress part arrives as its own PlainProgressBinding rather than as a raw view.
 */
package dialogbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import progressbinding.PlainProgressBinding;

/**
 * View binding of R.layout.dialog_order_plain, written by hand. OrderPlainDialogController looks the
 * views up itself and builds it through the constructor.
 */
public final class PlainDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final PlainProgressBinding progress;

  public PlainDialogBinding(@NonNull FrameLayout rootView, @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull LinearLayout content, @NonNull TextView title, @NonNull TextView message, @NonNull PlainProgressBinding progress) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.content = content;
    this.title = title;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
