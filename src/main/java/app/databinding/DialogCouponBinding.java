/*
 * Binds a dialog layout with a ConstraintLayout root and four required children, two ImageViews
 * and two TextViews. inflate always inflates without attaching, optionally adds the root to the
 * parent itself, then passes it to bind; bind can also be called on a tree inflated elsewhere. A
 * missing child stops the build with a NullPointerException naming its resource, so a returned
 * binding always holds all four views.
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

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView closeButton;

  private DialogCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView,
      @NonNull TextView titleText,
      @NonNull TextView descText,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descText = descText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload passes a null parent, so the root keeps no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, in the order icon_view, title_text, desc_text, close_button,
    // so an absent icon_view is reported even when others are also absent.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The four references go to the constructor unchanged, so the fields point at the views
      // inside this tree.
      return new DialogCouponBinding((ConstraintLayout) rootView, iconView, titleText, descText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
