/*
 * Holds typed references to the views of one user list row, so callers skip repeated lookups.
 * inflate builds the row from its layout resource and hands the root to bind. bind looks up the
 * ten child views by id in a fixed order and fails fast on the first one not found. getRoot
 * returns the row's ConstraintLayout, to be added to a list or parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.IconTextBtn;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView onlineStatusIcon;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final IconTextBtn genderView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView profileButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout.
   */
  private UserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView onlineStatusIcon,
      @NonNull TextView nickName,
      @NonNull IconTextBtn genderView,
      @NonNull LinearLayout countryLayout,
      @NonNull ImageView countryIcon,
      @NonNull TextView countryName,
      @NonNull TextView priceText,
      @NonNull ImageView moreButton,
      @NonNull ImageView profileButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.onlineStatusIcon = onlineStatusIcon;
    this.nickName = nickName;
    this.genderView = genderView;
    this.countryLayout = countryLayout;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.priceText = priceText;
    this.moreButton = moreButton;
    this.profileButton = profileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching is always
    // false here and is done below by hand, so bind always receives the row itself and never the
    // parent.
    View root = inflater.inflate(R.layout.zallefen_layout_user_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that when the block is left early it names the
    // first missing view.
    int id;
    // Each lookup that returns null breaks out of this labelled block, so reaching its end means
    // all ten children were found. The order of the lookups decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.online_status_icon;
      ImageView onlineStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusIcon == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.gender_view;
      IconTextBtn genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UserListItemBinding((ConstraintLayout) rootView, avatarImage, onlineStatusIcon, nickName, genderView, countryLayout, countryIcon, countryName, priceText, moreButton, profileButton);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
