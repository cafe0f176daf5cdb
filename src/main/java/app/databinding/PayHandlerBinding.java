/*
 * Gives typed access to the twelve named views of the pay handler activity layout: the toolbar and
 * back button, the item details, the price row and the recharge list. Both inflate overloads end
 * in bind, which resolves each id in turn inside a labeled block. It builds the binding only when
 * all twelve views are present. The first missing view stops the search and is reported by
 * resource name in a NullPointerException. Renaming or removing any of these ids in the layout
 * therefore makes every bind call throw.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class PayHandlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemExtra;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ImageView payBack;

  /**
   * payLayout and rechargeLayout are nested ConstraintLayouts found by their own ids. They are
   * separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private PayHandlerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemExtra,
      @NonNull ImageView itemIcon, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull ImageView payBack, @NonNull ConstraintLayout payLayout,
      @NonNull LinearLayout priceLayout, @NonNull ConstraintLayout rechargeLayout,
      @NonNull RecyclerView rechargeList, @NonNull TextView rechargeTitle, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemExtra = itemExtra;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.payBack = payBack;
    this.payLayout = payLayout;
    this.priceLayout = priceLayout;
    this.rechargeLayout = rechargeLayout;
    this.rechargeList = rechargeList;
    this.rechargeTitle = rechargeTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the view is inflated detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only when attachToParent is true. In
    // that case the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_pay_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayHandlerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and a break leaves id on the view that failed. For
    // example, with price_lay absent, the first six lookups succeed, the seventh breaks out and
    // the message names price_lay. The remaining five are never searched.
    missingId: {
      id = R.id.item_extra;
      TextView itemExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemExtra == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.pay_back;
      ImageView payBack = ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      ConstraintLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.recharge_lay;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new PayHandlerBinding((ConstraintLayout) rootView, itemExtra, itemIcon, itemName,
          itemPrice, payBack, payLayout, priceLayout, rechargeLayout, rechargeList, rechargeTitle,
          title, toolbar);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
