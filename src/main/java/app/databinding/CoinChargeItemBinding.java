/*
 * Binds the coin charge list item layout to typed view references. inflate creates the layout and
 * hands it to bind. bind looks up four child views by ID in order and returns an immutable holder,
 * or throws a NullPointerException that names the first ID it could not find. getRoot and
 * rootContainer both return the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class CoinChargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView extra;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView price;

  private CoinChargeItemBinding(@NonNull ConstraintLayout root, @NonNull TextView coin,
      @NonNull LinearLayout coinLayout, @NonNull TextView extra,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView price) {
    this.root = root;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.extra = extra;
    this.rootContainer = rootContainer;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoinChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters. When attaching is requested, it is done with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_coin_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinChargeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_lay;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated here. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after coin, coin_lay and extra
      // have already been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new CoinChargeItemBinding((ConstraintLayout) rootView, coin, coinLayout, extra,
          rootContainer, price);
    }
    // Runs only after a break; for example, a layout without price ends the block with id equal to
    // R.id.price, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
