/*
 * Binds one row rooted at a ConstraintLayout to ten children: avatar and online images, a name
 * text, a country row with icon, a price row with unit icon and text, and two image buttons. The
 * inflate overloads create the row and pass it to bind. bind requires all ten child IDs and throws
 * NullPointerException naming the first one missing.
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

public final class ItemDiscoverUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout instead of the
   * interface's View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ImageView unitIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final ImageView callButton;

  private ItemDiscoverUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView onlineView,
      @NonNull TextView nameText,
      @NonNull LinearLayout countryLayout,
      @NonNull ImageView countryIcon,
      @NonNull LinearLayout priceLayout,
      @NonNull ImageView unitIcon,
      @NonNull TextView priceText,
      @NonNull ImageView vipButton,
      @NonNull ImageView callButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.onlineView = onlineView;
    this.nameText = nameText;
    this.countryLayout = countryLayout;
    this.countryIcon = countryIcon;
    this.priceLayout = priceLayout;
    this.unitIcon = unitIcon;
    this.priceText = priceText;
    this.vipButton = vipButton;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce params from, so
    // prefer the three-argument overload for rows placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred. Passing true straight to inflate would return the parent
    // instead of the row root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.zallefen_layout_item_discover_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverUserBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception reports the first absent ID in this order, from
    // avatar_image through call_button.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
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

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.unit_icon;
      ImageView unitIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // vipButton and callButton are both ImageViews. The positional constructor call below
      // depends on their order, and swapping them would still compile.
      id = R.id.vip_button;
      ImageView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // All ten lookups come before the ConstraintLayout cast, so a root of another class fails
      // with ClassCastException only once every child is present.
      return new ItemDiscoverUserBinding((ConstraintLayout) rootView, avatarImage, onlineView, nameText, countryLayout, countryIcon, priceLayout, unitIcon, priceText, vipButton, callButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
