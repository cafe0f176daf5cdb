/*
 * Wraps the inflated lottery charge panel so callers get its icons, texts and confirm view as
 * typed fields instead of looking them up by ID. inflate() builds the view tree unattached,
 * optionally adds it to the parent, then hands the root to bind(). bind() is the only caller of
 * the private constructor, and the fields are final, so the binding holds only the view references
 * fixed at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

/**
 * Binds the views of zallefen_layout_panel_lottery_charge. Once an instance exists, every public
 * field is non-null, because bind() throws before construction if any required view is missing.
 */
public final class LotteryChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chanceIcon;

  @NonNull
  public final TextView chanceText;

  @NonNull
  public final ImageView chargePlusIcon;

  @NonNull
  public final ImageView coinChargeIcon;

  @NonNull
  public final TextView coinChargeText;

  @NonNull
  public final TextView lotteryChargeOk;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private so instances come only from bind(), after every view argument has been checked.
   */
  private LotteryChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chanceIcon,
      @NonNull TextView chanceText, @NonNull ImageView chargePlusIcon,
      @NonNull ImageView coinChargeIcon, @NonNull TextView coinChargeText,
      @NonNull TextView lotteryChargeOk, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.chanceIcon = chanceIcon;
    this.chanceText = chanceText;
    this.chargePlusIcon = chargePlusIcon;
    this.coinChargeIcon = coinChargeIcon;
    this.coinChargeText = coinChargeText;
    this.lotteryChargeOk = lotteryChargeOk;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root rather than the parent; the
    // parent still supplies layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.zallefen_layout_panel_lottery_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // The label gives all six checks one failure exit; a null lookup breaks out with id still
    // holding that view's ID.
    missingId: {
      id = R.id.chance;
      ImageView chanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (chanceIcon == null) {
        break missingId;
      }

      id = R.id.chance_text;
      TextView chanceText = ViewBindings.findChildViewById(rootView, id);
      if (chanceText == null) {
        break missingId;
      }

      id = R.id.charge_plus;
      ImageView chargePlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargePlusIcon == null) {
        break missingId;
      }

      id = R.id.coin_charge;
      ImageView coinChargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinChargeIcon == null) {
        break missingId;
      }

      id = R.id.coin_charge_text;
      TextView coinChargeText = ViewBindings.findChildViewById(rootView, id);
      if (coinChargeText == null) {
        break missingId;
      }

      id = R.id.lottery_charge_ok;
      TextView lotteryChargeOk = ViewBindings.findChildViewById(rootView, id);
      if (lotteryChargeOk == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LotteryChargeBinding((ConstraintLayout) rootView, chanceIcon, chanceText,
          chargePlusIcon, coinChargeIcon, coinChargeText, lotteryChargeOk, rootLayout);
    }
    // Converts the numeric ID into its full resource name, such as one ending in :id/chance_text,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
