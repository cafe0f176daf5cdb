/*
 * Binds a transaction list item: a ConstraintLayout root with a gift image and text views for
 * info, amount, time and duration. inflate builds the tree and passes it to bind. bind looks up
 * each child id in order and throws naming the first missing one, so a returned binding never
 * holds a null view.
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

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDuration;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift,
      @NonNull TextView tvInfo,
      @NonNull TextView tvAmount,
      @NonNull TextView tvTime,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvInfo = tvInfo;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; the explicit addView below attaches it
    // and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. With tv_amount missing, the break leaves id equal to
    // R.id.tv_amount, and tv_time and tv_duration are never searched.
    missingId: {
      id = R.id.iv_gift;
      // findChildViewById looks only among the root's children and their descendants, so the
      // root's own id never matches here.
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast after all five lookups; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new TransactionItemBinding((ConstraintLayout) rootView, ivGift, tvInfo, tvAmount, tvTime, tvDuration);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
