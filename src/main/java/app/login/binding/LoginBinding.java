/*
 * Finds the four child views of the login layout by id and holds them together with the root.
 * inflate inflates the layout and hands it to bind, which throws if any of the views is missing.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvovan.courier.R;

/**
 * View binding for R.layout.controller_login, written by hand as the view-binding generator would write it.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginInput;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final EditText passwordInput;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton, @NonNull EditText loginInput, @NonNull ProgressBar loginProgress, @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginInput = loginInput;
    this.loginProgress = loginProgress;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from the root tag are not applied until a
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent can still supply layout parameters; the view is
    // attached below only when asked.
    View root = inflater.inflate(R.layout.controller_login, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns on success. Any break jumps to the failure code below, with id
    // holding the view that was just looked up and not found.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginInput;
      EditText loginInput = ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoginBinding((LinearLayout) rootView, loginButton, loginInput, loginProgress, passwordInput);
    }
    // Turns the numeric id into its resource name for the message. For example, if loginButton is
    // found but loginInput is not, the text ends with the name of loginInput in the
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
