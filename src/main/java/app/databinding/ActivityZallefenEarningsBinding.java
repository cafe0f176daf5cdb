/*
 * Binds R.layout.zallefen_layout_activity_zallefen_earnings, a ConstraintLayout root with thirteen
 * required children, among them an AppBarLayout, a Toolbar, a SmartRefreshLayout and a
 * RecyclerView. bind looks each child up by id in field order and keeps the results in public
 * final fields. It stops at the first id it cannot find and throws with that id's name. Both
 * inflate overloads end in bind, so every instance has passed the same checks, and the fields stay
 * bound to the same views for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallefen.app.R;

public final class ActivityZallefenEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other twelve child fields, this is set once by bind and is never null, because the
   * constructor is private and is called only after every lookup succeeds.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * bind is the only caller, and its argument order matches the field order and the order of the
   * lookups. Reordering fields means changing both places.
   */
  private ActivityZallefenEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvBalance,
      @NonNull LinearLayout llMonth,
      @NonNull TextView tvMonth,
      @NonNull LinearLayout llType,
      @NonNull TextView tvType,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvBalance = tvBalance;
    this.llMonth = llMonth;
    this.tvMonth = tvMonth;
    this.llType = llType;
    this.tvType = tvType;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZallefenEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZallefenEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent provide layout params without attaching the root. The
    // next lines attach it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_zallefen_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZallefenEarningsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before it searches, so a break leaves id at the first missing view.
    // For example, if app_bar, toolbar and iv_back are found but tv_title is absent, the exception
    // names tv_title and the remaining nine lookups never run. When a layout lacks several ids,
    // only the first of them in this order is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // Runs only after all thirteen children were found. The root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityZallefenEarningsBinding((ConstraintLayout) rootView, appBar, toolbar, ivBack, tvTitle, tvSubtitle, tvBalance, llMonth, tvMonth, llType, tvType, refreshLayout, recyclerView, emptyContainer);
    }
    // getResourceName turns the int id into its readable resource name, so the
    // NullPointerException message identifies the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
