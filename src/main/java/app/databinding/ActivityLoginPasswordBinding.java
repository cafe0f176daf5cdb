/*
 * Binds the login password layout: a toolbar and back image, two password EditTexts each followed
 * by a toggle image, and a submit text, all under a ConstraintLayout root. inflate creates the
 * tree detached, optionally adds it to the parent, and calls bind, which looks up the seven views
 * in a fixed order. If all are found they become final public fields. At the first absent one,
 * bind throws NullPointerException carrying that resource name and skips the rest.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final ImageView toggleNewPasswordButton;

  @NonNull
  public final EditText editNewPasswordAgain;

  @NonNull
  public final ImageView toggleConfirmPasswordButton;

  @NonNull
  public final TextView submitButton;

  private ActivityLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull ImageView backButton,
      @NonNull EditText editNewPassword,
      @NonNull ImageView toggleNewPasswordButton,
      @NonNull EditText editNewPasswordAgain,
      @NonNull ImageView toggleConfirmPasswordButton,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.editNewPassword = editNewPassword;
    this.toggleNewPasswordButton = toggleNewPasswordButton;
    this.editNewPasswordAgain = editNewPasswordAgain;
    this.toggleConfirmPasswordButton = toggleConfirmPasswordButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed here because with true the inflater would return parent instead of this
    // layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. For instance, if toggle_confirm_password_button
    // is absent, the first five succeed and id becomes R.id.toggle_confirm_password_button. The
    // break then skips submit_button, and the message names the toggle.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      // findChildViewById returns null when rootView is not a ViewGroup or has no descendant with
      // the id, and both cases are reported as an absent view.
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.toggle_new_password_button;
      ImageView toggleNewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleNewPasswordButton == null) {
        break missingId;
      }

      id = R.id.edit_new_password_again;
      EditText editNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.toggle_confirm_password_button;
      ImageView toggleConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ActivityLoginPasswordBinding((ConstraintLayout) rootView, toolbar, backButton, editNewPassword, toggleNewPasswordButton, editNewPasswordAgain, toggleConfirmPasswordButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
