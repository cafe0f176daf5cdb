/*
 * Binds R.layout.zallefen_layout_activity_user_visitors, a ConstraintLayout root with six required
 * children. bind looks them up by id in a fixed order and stores them in public final fields.
 * Callers either use inflate, which creates the view tree and then calls bind, or call bind on a
 * view they already have. A missing child ends binding with an exception naming the first absent
 * id.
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

public final class ActivityUserVisitorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets f, g, b, d and j, in that order, from the ids back, count_text, vip_button,
   * refresh_layout and recycler_view. None of them can be null after construction, because bind
   * checks each one before calling the private constructor.
   */
  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView b;

  @NonNull
  public final SmartRefreshLayout d;

  @NonNull
  public final RecyclerView j;

  @NonNull
  public final FrameLayout emptyContainer;

  private ActivityUserVisitorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView f,
      @NonNull TextView g,
      @NonNull TextView b,
      @NonNull SmartRefreshLayout d,
      @NonNull RecyclerView j,
      @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.f = f;
    this.g = g;
    this.b = b;
    this.d = d;
    this.j = j;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true. In
    // that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_user_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVisitorsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the failing one. For example, if
    // back is found but count_text is absent, the loop stops there and vip_button and the rest are
    // not searched.
    missingId: {
      id = R.id.back;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.vip_button;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityUserVisitorsBinding((ConstraintLayout) rootView, f, g, b, d, j, emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
