/*
 * Binds R.layout.zallefen_layout_activity_transactions, whose ConstraintLayout root must hold six
 * child views. bind finds them by id and keeps them in public final fields. Both inflate overloads
 * end in bind, so inflating and binding an existing view run the same checks. The first child that
 * cannot be found stops binding with a NullPointerException that names its id, so a partly filled
 * binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallefen.app.R;

public final class ActivityTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind from the child with id R.id.back. The constructor is private and bind calls it
   * only after every lookup succeeds, so this field and the five below it are never null.
   */
  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView b;

  @NonNull
  public final View f;

  @NonNull
  public final SmartRefreshLayout i;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final FrameLayout emptyContainer;

  private ActivityTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView l,
      @NonNull TextView b,
      @NonNull View f,
      @NonNull SmartRefreshLayout i,
      @NonNull RecyclerView h,
      @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.l = l;
    this.b = b;
    this.f = f;
    this.i = i;
    this.h = h;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps the parent's layout params on
    // the root. bind runs whether or not the root was attached.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before it searches, so after a break id holds the first id in field
    // order that was not found. For example, if back and month_text exist but date_picker does
    // not, the lookups stop there and the exception names date_picker; later ids are never
    // checked.
    missingId: {
      id = R.id.back;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.date_picker;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      return new ActivityTransactionsBinding((ConstraintLayout) rootView, l, b, f, i, h, emptyContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error shows a readable id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
