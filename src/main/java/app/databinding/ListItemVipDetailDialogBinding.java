/*
 * Binds one row of the VIP detail dialog list, exposing its price, discount, bonus and time views
 * as typed final fields. As with the other bindings, inflate builds the layout and passes its root
 * to bind, which looks up all ten children and returns an instance only if every one is present.
 * There is no single-argument inflate, so callers must always pass a parent and an attach flag.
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

public final class ListItemVipDetailDialogBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is separate from mainLayout and timeLayout, which are
   * ConstraintLayouts nested inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeUnit;

  /**
   * Several parameters share the TextView, LinearLayout or ConstraintLayout type, so the
   * positional order here and in the call in bind must match exactly. A swap would compile and
   * bind the wrong view.
   */
  private ListItemVipDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountDesc, @NonNull LinearLayout discountLay,
      @NonNull TextView discountText, @NonNull TextView giveExtra,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price,
      @NonNull LinearLayout priceLay, @NonNull ConstraintLayout timeLayout,
      @NonNull TextView timeTitle, @NonNull TextView timeUnit) {
    this.rootView = rootView;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.giveExtra = giveExtra;
    this.mainLayout = mainLayout;
    this.price = price;
    this.priceLay = priceLay;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.timeUnit = timeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout params here; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_vip_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, and the first missing one ends the block with id set to
    // it. For example, a missing price_lay is reported after the first six lookups have succeeded.
    missingId: {
      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.give_extra;
      TextView giveExtra = ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ListItemVipDetailDialogBinding((ConstraintLayout) rootView, discountDesc,
          discountLay, discountText, giveExtra, mainLayout, price, priceLay, timeLayout, timeTitle,
          timeUnit);
    }
    // getResourceName turns the id of the missing view into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
