/*
 * Holds typed references to the balance screen's views, so callers can reach them without their
 * own id lookups. A caller either inflates the layout, which builds the view tree and passes it to
 * bind, or calls bind on a tree it already has. bind resolves fifteen child views in a fixed order
 * and stops at the first one it cannot find. As a result, any object it returns has every field
 * set. All fields are final and are set once by the private constructor, which only bind calls.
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

public final class BalanceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the view a
   * caller must place in a window or parent.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView chargeRecyclerview;

  @NonNull
  public final TextView descLayout;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final TextView moreTrans;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  private BalanceBinding(@NonNull ConstraintLayout root, @NonNull TextView account,
      @NonNull ImageView back, @NonNull RecyclerView chargeRecyclerview,
      @NonNull TextView descLayout, @NonNull ImageView diamondImage, @NonNull ImageView firstIcon,
      @NonNull TextView firstName, @NonNull TextView firstPrice,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout moneyLayout, @NonNull TextView moreTrans,
      @NonNull ConstraintLayout rechargeLayout, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topLayout) {
    this.root = root;
    this.account = account;
    this.back = back;
    this.chargeRecyclerview = chargeRecyclerview;
    this.descLayout = descLayout;
    this.diamondImage = diamondImage;
    this.firstIcon = firstIcon;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
    this.infoLayout = infoLayout;
    this.mainLayout = mainLayout;
    this.moneyLayout = moneyLayout;
    this.moreTrans = moreTrans;
    this.rechargeLayout = rechargeLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a parent and is
   * attached nowhere, so the caller must add it itself.
   */
  @NonNull
  public static BalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets matching layout params, and always with
   * attachToRoot false. It then adds the view itself when asked, so the value handed to bind is
   * always the layout's own root. If attachToParent is true, parent must not be null, because
   * addView is then called on it.
   */
  @NonNull
  public static BalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView, so rootView itself is never matched and is
   * used directly as root. Lookups run top to bottom, and the first null breaks out of the labeled
   * block. For example, if charge_recyclerview is absent, account and back are found first, and
   * the break leaves id holding R.id.charge_recyclerview.
   */
  @NonNull
  public static BalanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.account;
      // The generic result is cast to the declared type at this assignment. A view with the right
      // id but another class throws ClassCastException here instead of breaking out.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.charge_recyclerview;
      RecyclerView chargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.desc_lay;
      TextView descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.diamond_img;
      ImageView diamondImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.money_layout;
      ConstraintLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.more_trans;
      TextView moreTrans = ViewBindings.findChildViewById(rootView, id);
      if (moreTrans == null) {
        break missingId;
      }

      id = R.id.recharge_lay;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_lay;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // This runs only after all fifteen lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new BalanceBinding((ConstraintLayout) rootView, account, back, chargeRecyclerview,
          descLayout, diamondImage, firstIcon, firstName, firstPrice, infoLayout, mainLayout,
          moneyLayout, moreTrans, rechargeLayout, toolbar, topLayout);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    // getResourceName throws Resources.NotFoundException if rootView's resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at once as an exception that carries the full resource name,
    // rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
