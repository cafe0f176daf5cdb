/*
 * Ties a toolbar screen with a pull-to-refresh list to typed fields: a back button and title in
 * the toolbar, a refresh layout with its header, a RecyclerView, and a frame for an empty state.
 * inflate builds the tree from the layout and calls bind, which finds the seven children by id and
 * passes them to the private constructor. Callers get either a fully bound instance or an
 * exception naming the first child that was not found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.PullRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final, so one instance belongs to one inflated view tree.
 */
public final class ActivityAnchorSpecialityCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PullRefreshHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAnchorSpecialityCollectBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView back, @NonNull FrameLayout emptyContainer, @NonNull PullRefreshHeader header,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.root = root;
    this.back = back;
    this.emptyContainer = emptyContainer;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAnchorSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root keeps no container layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply to the root while attaching stays
    // under the flag below.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_anchor_speciality_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorSpecialityCollectBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: if back, empty_container and header are found but recycler_view is not, id is
    // R.id.recycler_view when the block ends and the message names it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.header;
      PullRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAnchorSpecialityCollectBinding((ConstraintLayout) rootView, back,
          emptyContainer, header, recyclerView, refreshLayout, title, toolbar);
    }
    // Reached only through a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
