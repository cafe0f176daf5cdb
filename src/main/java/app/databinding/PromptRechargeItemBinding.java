/*
 * Binds a recharge item layout with a ConstraintLayout root and required tips, name and price text
 * views. inflate builds the tree and passes it to bind. bind searches the root's descendants for
 * each id in that order and throws naming the first one missing; otherwise it returns a binding
 * with all three fields set.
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

public final class PromptRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private PromptRechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tips,
      @NonNull TextView name,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.tips = tips;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The manual addView below attaches it, and
    // fails if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.zallefen_layout_prompt_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, with tips present but name missing, the break leaves id equal to R.id.name,
      // and price is never looked up.
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all three lookups; a root of another type fails
      // here with ClassCastException.
      return new PromptRechargeItemBinding((ConstraintLayout) rootView, tips, name, price);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
