/*
 * Ties the VIP prompt row layout to typed fields: a container, its text and its button. inflate
 * builds the row and calls bind, which finds the three children by id and passes them to the
 * private constructor, or throws naming the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class VipDialogueMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView canVipBtn;

  @NonNull
  public final ConstraintLayout canVipLay;

  @NonNull
  public final TextView canVipText;

  private VipDialogueMessageItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView canVipBtn, @NonNull ConstraintLayout canVipLay,
      @NonNull TextView canVipText) {
    this.root = root;
    this.canVipBtn = canVipBtn;
    this.canVipLay = canVipLay;
    this.canVipText = canVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipDialogueMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only shapes the root's layout params; attaching happens below and only
    // on request.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_dialogue_vip_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDialogueMessageItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: can_vip_btn found but can_vip_lay absent leaves id at R.id.can_vip_lay, and the
    // message names can_vip_lay.
    missingId: {
      id = R.id.can_vip_btn;
      TextView canVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (canVipBtn == null) {
        break missingId;
      }

      id = R.id.can_vip_lay;
      ConstraintLayout canVipLay = ViewBindings.findChildViewById(rootView, id);
      if (canVipLay == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, id);
      if (canVipText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException here
      // after all three lookups succeed.
      return new VipDialogueMessageItemBinding((ConstraintLayout) rootView, canVipBtn, canVipLay,
          canVipText);
    }
    // Resolves the id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
