/*
 * Binds R.layout.zallefen_layout_best_offer, a ConstraintLayout root holding a LinearLayout and
 * five TextViews, all required. bind finds the six children by id and stores them in public final
 * fields, and the inflate overloads create the view tree and then call bind. A child that is not
 * found ends binding with a NullPointerException naming its id, so a returned binding always has
 * all six views.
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

public final class BestOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns this and the other five child fields only after every lookup succeeds, so none of
   * them is null on a constructed binding.
   */
  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountUnit;

  @NonNull
  public final TextView tvPrice;

  private BestOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTips,
      @NonNull TextView tvName,
      @NonNull LinearLayout layoutDiscount,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountUnit,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvName = tvName;
    this.layoutDiscount = layoutDiscount;
    this.tvDiscount = tvDiscount;
    this.tvDiscountUnit = tvDiscountUnit;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. With attachToParent true it is added to parent before binding,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_best_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it at the failing id. For example, if
    // tv_tips and tv_name exist but layout_discount does not, the error names layout_discount and
    // the last three ids are skipped.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // All six views were found by this point. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BestOfferBinding((ConstraintLayout) rootView, tvTips, tvName, layoutDiscount, tvDiscount, tvDiscountUnit, tvPrice);
    }
    // The numeric id is turned into its resource name so the error message points to the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
