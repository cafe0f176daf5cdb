/*
 * Binds a small item layout with a ConstraintLayout root and two required children, a nested
 * ConstraintLayout and a TextView; both inflate overloads end in bind, which looks the children up
 * by ID, then builds the instance or throws naming the first absent one.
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

public final class CompactCoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  private CompactCoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompactCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_compact_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactCoinItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is searched below the root, so it must be a separate descendant;
      // findChildViewById does not match the root view itself even if the root carries this ID.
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

      return new CompactCoinItemBinding((ConstraintLayout) rootView, mainLayout, price);
    }
    // For example, if main_layout exists but price does not, id still holds R.id.price here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
