/*
 * Binds a confirmation dialog layout made of a ConstraintLayout root and three required TextViews.
 * bind resolves them by ID in a fixed order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first missing ID; both inflate overloads
 * end in bind.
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

public final class DialogVipBuyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView cancelButton;

  private DialogVipBuyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText,
      @NonNull TextView buyButton,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.descText = descText;
    this.buyButton = buyButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBuyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_dialog_vip_buy_confirm, parent, false);
    // When attachToParent is true, addView appends the root as the parent's last child; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBuyConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // desc_text is an ID name also looked up by another dialog binding; the search is limited to
      // this rootView's subtree, so only the view inside this layout is found.
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Every lookup has passed, so the three references are non-null; only the root cast can
      // still fail.
      return new DialogVipBuyConfirmBinding((ConstraintLayout) rootView, descText, buyButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
