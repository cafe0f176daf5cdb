/*
 * Binds the Intyo user login page: a back image, id and password EditTexts, and a login text under
 * a ConstraintLayout root. bind resolves them in that order and fails with the first absent view's
 * resource name. inflate is a thin path that inflates detached, optionally attaches, then binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ActivityIntyoUserLoginPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView loginButton;

  private ActivityIntyoUserLoginPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull EditText idInput,
      @NonNull EditText passwordInput,
      @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.idInput = idInput;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntyoUserLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntyoUserLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null for inflation, but when attachToParent is true it must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_intyo_user_login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntyoUserLoginPageBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so that its last assigned value survives the break and
    // reaches the error path.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.id_input;
      EditText idInput = ViewBindings.findChildViewById(rootView, id);
      if (idInput == null) {
        break missingId;
      }

      // A view with the password_input id that is not an EditText fails this assignment with
      // ClassCastException instead of being reported as absent.
      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new ActivityIntyoUserLoginPageBinding((ConstraintLayout) rootView, backButton, idInput, passwordInput, loginButton);
    }
    // getResourceName yields a package:type/name string, so the message holds the full resource
    // name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
