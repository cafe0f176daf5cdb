/*
 * Binds a layout with a ConstraintLayout root and six required children, among them an ImageView
 * and a FrameLayout and an EditText. inflate creates the tree without attaching, optionally adds
 * it to a parent, and passes it to bind, which resolves each child by ID in declaration order. The
 * first absent child ends binding with a NullPointerException naming its resource, so no partly
 * filled instance is ever created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class FillUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView doneButton;

  private FillUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull FrameLayout avatarLayout,
      @NonNull ImageView avatarView,
      @NonNull EditText accountInput,
      @NonNull TextView submitButton,
      @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.accountInput = accountInput;
    this.submitButton = submitButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_fill_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is back_button, avatar_layout, avatar_view, account_input, submit_button,
      // done_button; the message names the earliest absent one in that order.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // avatar_view is searched across the whole subtree, so it is found whether it sits inside
      // avatarLayout or elsewhere under the root.
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Declared EditText, so a view with this ID that is only a TextView throws
      // ClassCastException at this assignment.
      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new FillUserInfoBinding((ConstraintLayout) rootView, backButton, avatarLayout, avatarView, accountInput, submitButton, doneButton);
    }
    // getResourceName resolves against rootView's Resources; an ID those resources do not know
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
