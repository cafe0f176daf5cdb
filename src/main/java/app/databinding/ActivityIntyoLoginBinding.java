/*
 * Binds the Intyo login layout: four login option texts and an AgreementView under a
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to the parent when
 * asked, and passes it to bind. bind finds the five views in order and either returns a binding
 * holding them or throws, naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.AgreementView;

public final class ActivityIntyoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quickLoginButton;

  @NonNull
  public final TextView facebookLoginButton;

  @NonNull
  public final TextView googleLoginButton;

  @NonNull
  public final TextView userLoginButton;

  /**
   * This is a custom view type. The lookup accepts any view with agreement_view's id and casts it
   * to AgreementView, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final AgreementView agreementView;

  private ActivityIntyoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quickLoginButton,
      @NonNull TextView facebookLoginButton,
      @NonNull TextView googleLoginButton,
      @NonNull TextView userLoginButton,
      @NonNull AgreementView agreementView) {
    this.rootView = rootView;
    this.quickLoginButton = quickLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.userLoginButton = userLoginButton;
    this.agreementView = agreementView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntyoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntyoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_intyo_login, parent, false);
    // Adding after inflation, rather than inflating with attachToRoot true, keeps the inflated
    // view as this layout's own root, which is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntyoLoginBinding bind(@NonNull View rootView) {
    int id;
    // For example, with all four login texts present but agreement_view absent, the fifth lookup
    // sets id to R.id.agreement_view and breaks, and the exception names agreement_view.
    missingId: {
      id = R.id.quick_login_button;
      TextView quickLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      TextView facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      TextView googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.user_login_button;
      TextView userLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (userLoginButton == null) {
        break missingId;
      }

      id = R.id.agreement_view;
      AgreementView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      // The fields are public and final, so callers read the views directly, and each one is
      // non-null once this constructor runs.
      return new ActivityIntyoLoginBinding((ConstraintLayout) rootView, quickLoginButton, facebookLoginButton, googleLoginButton, userLoginButton, agreementView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
