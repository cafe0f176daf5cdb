/*
 * Holds the views of a VIP detail list item: a ConstraintLayout root containing nested time, price
 * and discount layouts plus their text views. inflate reads the layout and passes the root to
 * bind. bind looks up ten required children by id in a fixed order inside a labelled block. The
 * first lookup that returns null breaks out with id left on that view, and the code after the
 * block reports its resource name in a NullPointerException. Otherwise every view is stored in a
 * final field for callers.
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

import com.zallefen.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  /**
   * Unlike root, mainLayout is found among the root's descendants by the main_layout id rather
   * than taken from the root, so its absence is reported like any other missing view.
   */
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

  private VipDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountDesc,
      @NonNull LinearLayout discountLay, @NonNull TextView discountText,
      @NonNull TextView giveExtra, @NonNull ConstraintLayout mainLayout, @NonNull TextView price,
      @NonNull LinearLayout priceLay, @NonNull ConstraintLayout timeLayout,
      @NonNull TextView timeTitle, @NonNull TextView timeUnit) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static VipDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root once, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_vip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup; for example, if price is absent, the five lookups from
    // discount_desc through main_layout succeeded and the message names price.
    int id;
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

      // Reached only after all ten lookups found a view; the cast assumes the layout's top element
      // is a ConstraintLayout.
      return new VipDetailItemBinding((ConstraintLayout) rootView, discountDesc, discountLay,
          discountText, giveExtra, mainLayout, price, priceLay, timeLayout, timeTitle, timeUnit);
    }
    // The resource name has the form package:id/entry, which tells a maintainer which view the
    // layout file lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
