/*
 * Binds a LinearLayout root to its icon ImageView and count TextView, either by inflating the
 * layout first or by binding an existing view. bind throws NullPointerException naming the first
 * of the two IDs it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftCount;

  private GiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftIcon,
      @NonNull TextView giftCount) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftCount = giftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachment is asked for, it happens through addView so
    // bind receives the item's own root; a null parent with attachToParent true fails at that
    // call.
    View root = inflater.inflate(R.layout.zallefen_layout_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a view is missing the error names the first absent ID:
    // gift_icon if both are gone.
    int id;
    missingId: {
      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a missing gift_count is reported even
      // when the root type is also wrong.
      return new GiftItemBinding((LinearLayout) rootView, giftIcon, giftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
