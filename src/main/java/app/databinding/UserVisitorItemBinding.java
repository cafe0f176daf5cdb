/*
 * Binds one visitor row: an avatar with an online marker and a lock overlay, a nickname, a country
 * line, a price line with icon and text, and a chat button. Callers either inflate the row,
 * optionally attaching it to a parent, or call bind on a row already inflated elsewhere, for
 * example by an adapter. bind resolves all eleven children by id and exposes them as final public
 * fields, throwing if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class UserVisitorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final FrameLayout lockLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final TextView chatPrice;

  @NonNull
  public final ImageView chatButton;

  /**
   * bind has already found each argument under the root, so nothing here checks them again.
   */
  private UserVisitorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView onlineView,
      @NonNull FrameLayout lockLayout,
      @NonNull TextView nickName,
      @NonNull LinearLayout countryLayout,
      @NonNull ImageView countryIcon,
      @NonNull TextView countryName,
      @NonNull LinearLayout priceLayout,
      @NonNull ImageView priceIcon,
      @NonNull TextView chatPrice,
      @NonNull ImageView chatButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.onlineView = onlineView;
    this.lockLayout = lockLayout;
    this.nickName = nickName;
    this.countryLayout = countryLayout;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.priceLayout = priceLayout;
    this.priceIcon = priceIcon;
    this.chatPrice = chatPrice;
    this.chatButton = chatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static UserVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is inflated with attachToParent false even when the caller asked for
    // true, so the root returned is always the row and never the parent.
    View root = inflater.inflate(R.layout.zallefen_layout_user_visitor_item, parent, false);
    // With a null parent, passing true fails at this call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVisitorItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns eleven lookups into a chain in which any null jumps straight past
    // the constructor call to the error path.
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

      id = R.id.lock_layout;
      FrameLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      // Ids such as nick_name can appear in other row layouts as well, because the lookup searches
      // only under this root.
      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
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

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_icon;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.chat_price;
      TextView chatPrice = ViewBindings.findChildViewById(rootView, id);
      if (chatPrice == null) {
        break missingId;
      }

      id = R.id.chat_button;
      ImageView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root is cast, so the layout's top
      // element must be a ConstraintLayout.
      return new UserVisitorItemBinding((ConstraintLayout) rootView, avatarImage, onlineView, lockLayout, nickName, countryLayout, countryIcon, countryName, priceLayout, priceIcon, chatPrice, chatButton);
    }
    // id still holds the last id tried, which is the one that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
