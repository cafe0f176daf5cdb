/*
 * Binds the settings screen: a toolbar with a back button and title, rows for the black list,
 * privacy, terms, version, log out and account disabling, a cancel label and a version value text.
 * inflate creates the tree and calls bind. bind looks up eleven children in a fixed order and
 * throws a NullPointerException naming the first missing id. Otherwise it returns an object whose
 * fields are all set. rootContainer is the root itself, not a separate child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout blackListLayout;

  /**
   * Set from R.id.cancle. The field name and the id are spelled differently, so search the layout
   * for cancle when tracing this view.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout disableAccountLayout;

  @NonNull
  public final RelativeLayout logOutLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  /**
   * The same object as root, obtained by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final RelativeLayout termsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout versionLayout;

  /**
   * A TextView found by R.id.version_value. It is separate from versionLayout, which is a
   * RelativeLayout.
   */
  @NonNull
  public final TextView versionValue;

  private SettingBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout blackListLayout,
      @NonNull TextView cancel, @NonNull RelativeLayout disableAccountLayout,
      @NonNull RelativeLayout logOutLayout, @NonNull RelativeLayout privacyLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView settingBack,
      @NonNull Toolbar settingToolbar, @NonNull RelativeLayout termsLayout,
      @NonNull TextView title, @NonNull RelativeLayout versionLayout,
      @NonNull TextView versionValue) {
    this.root = root;
    this.blackListLayout = blackListLayout;
    this.cancel = cancel;
    this.disableAccountLayout = disableAccountLayout;
    this.logOutLayout = logOutLayout;
    this.privacyLayout = privacyLayout;
    this.rootContainer = rootContainer;
    this.settingBack = settingBack;
    this.settingToolbar = settingToolbar;
    this.termsLayout = termsLayout;
    this.title = title;
    this.versionLayout = versionLayout;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the caller must attach the returned root itself.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it. The
   * parent supplies the root's layout params in either case.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView, so the root is cast rather than looked up. The
   * first missing view ends the block. For example, if terms_layout is absent, the seven lookups
   * before it succeed, and the exception names terms_layout.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.black_list_layout;
      RelativeLayout blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.disable_account_layout;
      RelativeLayout disableAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableAccountLayout == null) {
        break missingId;
      }

      id = R.id.log_out_layout;
      RelativeLayout logOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the last looked-up value and this step cannot break
      // out of the block.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup result is cast at this assignment. A view with this id that is not a TextView
      // throws ClassCastException instead of breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // This runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, blackListLayout, cancel,
          disableAccountLayout, logOutLayout, privacyLayout, rootContainer, settingBack,
          settingToolbar, termsLayout, title, versionLayout, versionValue);
    }
    // Reached only by a break, with id naming the failed lookup. getResourceName throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
