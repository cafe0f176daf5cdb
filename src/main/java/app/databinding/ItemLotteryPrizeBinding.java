/*
 * Binds a FrameLayout root to seven children: an item container, a background view, big and small
 * images, title and description texts, and a tag text. Creation goes through inflate into bind,
 * which finds all seven children or throws NullPointerException naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ItemLotteryPrizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemContainer;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and callers get only View
   * methods.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView freeTag;

  private ItemLotteryPrizeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemContainer,
      @NonNull View background,
      @NonNull ImageView bigImage,
      @NonNull ImageView smallImage,
      @NonNull TextView titleText,
      @NonNull TextView descText,
      @NonNull TextView freeTag) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.background = background;
    this.bigImage = bigImage;
    this.smallImage = smallImage;
    this.titleText = titleText;
    this.descText = descText;
    this.freeTag = freeTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so bind receives the prize item's
    // own FrameLayout. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.zallefen_layout_item_lottery_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryPrizeBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so a break leaves the first missing one here, in the order
    // item_container to free_tag.
    int id;
    missingId: {
      id = R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.small_image;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.free_tag;
      TextView freeTag = ViewBindings.findChildViewById(rootView, id);
      if (freeTag == null) {
        break missingId;
      }

      // rootView and itemContainer are both FrameLayouts and sit next to each other in this
      // positional call. The first is the bound root and the second is the child found under
      // item_container.
      return new ItemLotteryPrizeBinding((FrameLayout) rootView, itemContainer, background, bigImage, smallImage, titleText, descText, freeTag);
    }
    // For example, with big_image absent, item_container and background pass, the four later IDs
    // are never checked, and the message ends in :id/big_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
