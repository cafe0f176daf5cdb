/*
 * Turns one inflated list item into typed references. inflate builds the item from its layout
 * resource, and bind resolves four required descendants by id before wrapping them with the root.
 * Any absent id ends binding with a NullPointerException naming it, so every returned instance is
 * complete.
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
 * Holds the views of one zallefen_layout_list_item_dialog_vip_super item. Each instance is tied to
 * the single root it was bound from.
 */
public final class VipSuperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View mainView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView superIcon;

  private VipSuperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull View mainView, @NonNull TextView price,
      @NonNull ImageView superIcon) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mainView = mainView;
    this.price = price;
    this.superIcon = superIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent with attachToParent false gives the item layout params from that parent
   * without adding it. Passing true adds it at once and requires a non-null parent.
   */
  @NonNull
  public static VipSuperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_dialog_vip_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSuperItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      // Typed as a plain View, so any view class carrying main_view is accepted; only its absence
      // fails.
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.super_icon;
      ImageView superIcon = ViewBindings.findChildViewById(rootView, id);
      if (superIcon == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new VipSuperItemBinding((ConstraintLayout) rootView, mainLayout, mainView, price,
          superIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
