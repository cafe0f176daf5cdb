/*
 * Turns an inflated discover screen into typed view references. inflate builds the tree from its
 * layout resource and passes the root to bind. bind looks up ten required descendants by id and
 * hands them, with the root, to the private constructor. A caller either gets a complete binding
 * or a NullPointerException naming the first id that was not found. The binding only holds
 * references, and the views stay owned by the tree they were found in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zallefen.app.R;
import com.zallefen.app.base.view.PullRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of zallefen_layout_fragment_discover. Every public field comes from an id lookup;
 * none of them is the root itself.
 */
public final class DiscoverFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding while returning the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView canVipButton;

  @NonNull
  public final ConstraintLayout canVipLayout;

  @NonNull
  public final TextView canVipText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PullRefreshHeader header;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private DiscoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView canVipButton,
      @NonNull ConstraintLayout canVipLayout, @NonNull TextView canVipText,
      @NonNull FrameLayout emptyContainer, @NonNull PullRefreshHeader header,
      @NonNull LinearLayout indicatorContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.canVipButton = canVipButton;
    this.canVipLayout = canVipLayout;
    this.canVipText = canVipText;
    this.emptyContainer = emptyContainer;
    this.header = header;
    this.indicatorContainer = indicatorContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false so the inflater returns the layout's own root rather than the
   * parent, which bind needs. The parent still lets the inflater build layout params for that
   * root. When attachToParent is true the root is added by hand, so parent must then be non-null.
   */
  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if an id is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the failing id out of the
    // block. Example: if banner_layout is found but can_vip_btn is not, id holds R.id.can_vip_btn
    // at the break and the later lookups never run.
    missingId: {
      id = R.id.banner_layout;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // An id placed on a view of another class raises ClassCastException here instead of taking
      // the missing-id path.
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.can_vip_btn;
      TextView canVipButton = ViewBindings.findChildViewById(rootView, id);
      if (canVipButton == null) {
        break missingId;
      }

      id = R.id.can_vip_lay;
      ConstraintLayout canVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (canVipLayout == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, id);
      if (canVipText == null) {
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

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DiscoverFragmentBinding((ConstraintLayout) rootView, bannerLayout, canVipButton,
          canVipLayout, canVipText, emptyContainer, header, indicatorContainer, recyclerView,
          refreshLayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
