/*
 * Binds the phone dialog's layout. inflate creates the view tree, and bind finds each required
 * child by id and wraps the phoneProgress child in its own ViewPhoneProgressBinding. The root must
 * be a FrameLayout and every listed id must exist under it, or bind throws before any binding
 * object exists. Callers then reach the call and close buttons, client name, number, content panel
 * and progress overlay through the public final fields.
 */
package com.talvovan.dialogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/** Hand-written view binding of dialog_phone_viewer. */
public final class DialogPhoneViewerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button phoneCall;

  public final TextView phoneClientName;

  public final Button phoneClose;

  public final LinearLayout phoneContent;

  public final TextView phoneNumber;

  public final ViewPhoneProgressBinding phoneProgress;

  private DialogPhoneViewerBinding(FrameLayout rootView, Button phoneCall, TextView phoneClientName, Button phoneClose,
      LinearLayout phoneContent, TextView phoneNumber, ViewPhoneProgressBinding phoneProgress) {
    this.rootView = rootView;
    this.phoneCall = phoneCall;
    this.phoneClientName = phoneClientName;
    this.phoneClose = phoneClose;
    this.phoneContent = phoneContent;
    this.phoneNumber = phoneNumber;
    this.phoneProgress = phoneProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates unattached and adds the root itself, so parent must be non-null when
   * attachToParent is true; with false the parent only supplies layout params.
   */
  public static DialogPhoneViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhoneViewerBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; a layout without phoneNumber stops here with R.id.phoneNumber, and the later lookups
    // never run.
    missingId: {
      id = R.id.phoneCall;
      Button phoneCall = ViewBindings.findChildViewById(rootView, id);
      if (phoneCall == null) break missingId;
      id = R.id.phoneClientName;
      TextView phoneClientName = ViewBindings.findChildViewById(rootView, id);
      if (phoneClientName == null) break missingId;
      id = R.id.phoneClose;
      Button phoneClose = ViewBindings.findChildViewById(rootView, id);
      if (phoneClose == null) break missingId;
      id = R.id.phoneContent;
      LinearLayout phoneContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneContent == null) break missingId;
      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) break missingId;
      id = R.id.phoneProgress;
      // phoneProgress is fetched as a plain View and passed to ViewPhoneProgressBinding.bind,
      // which casts it to FrameLayout.
      View phoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (phoneProgress == null) break missingId;
      return new DialogPhoneViewerBinding((FrameLayout) rootView, phoneCall, phoneClientName, phoneClose, phoneContent,
          phoneNumber, ViewPhoneProgressBinding.bind(phoneProgress));
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
