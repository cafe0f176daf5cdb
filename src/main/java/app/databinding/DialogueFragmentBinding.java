/*
 * Gives typed access to the views of the dialogue list screen: toolbar, notice bar, notification
 * prompt, search bar, refresh container, list, empty view and banner. inflate creates the layout
 * and delegates to bind. bind resolves nineteen child views by ID, one after another, and casts
 * the root for rootContainer. When every lookup succeeds, the views are stored in public final
 * fields that never change afterwards. When a lookup fails, bind stops and throws a
 * NullPointerException naming that single ID, so a layout change that drops or renames any of
 * these IDs fails as soon as bind runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.AdsBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogueFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AdsBannerView bannerView;

  /**
   * Typed as plain View, so a view of any class with the bottom_view ID is accepted; callers get
   * only View methods on it.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final RelativeLayout dialogSearchView;

  @NonNull
  public final FrameLayout dialogueEmptyView;

  /**
   * Bound from the dialogue_list_recycler ID; the field name and the ID differ.
   */
  @NonNull
  public final RecyclerView dialogueList;

  /**
   * noticeClock, noticeClosed, noticeLayout and noticeTitle are bound from the
   * dialogue_notice_clock, dialogue_notice_closed, dialogue_notice_layout and
   * dialogue_notice_title IDs.
   */
  @NonNull
  public final ImageView noticeClock;

  @NonNull
  public final ImageView noticeClosed;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final Toolbar dialogueToolbar;

  @NonNull
  public final TextView dialogueToolbarTitle;

  @NonNull
  public final ImageView dialogueToolbarVip;

  @NonNull
  public final LinearLayout dialogueTopLayout;

  @NonNull
  public final ImageView enableNotifyIcon;

  @NonNull
  public final ConstraintLayout enableNotifyLayout;

  /**
   * Bound from the refreshLayout ID, the only camel-case ID here, and typed as the
   * SmartRefreshLayout widget.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as root; bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView searchLeftView;

  /**
   * Private, so instances come only from bind. It takes the root plus twenty view references:
   * nineteen that bind found and null-checked, and rootContainer, which is the cast root.
   */
  private DialogueFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull AdsBannerView bannerView, @NonNull View bottomView,
      @NonNull TextView connectionStatus, @NonNull RelativeLayout dialogSearchView,
      @NonNull FrameLayout dialogueEmptyView, @NonNull RecyclerView dialogueList,
      @NonNull ImageView noticeClock, @NonNull ImageView noticeClosed,
      @NonNull RelativeLayout noticeLayout, @NonNull TextView noticeTitle,
      @NonNull Toolbar dialogueToolbar, @NonNull TextView dialogueToolbarTitle,
      @NonNull ImageView dialogueToolbarVip, @NonNull LinearLayout dialogueTopLayout,
      @NonNull ImageView enableNotifyIcon, @NonNull ConstraintLayout enableNotifyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView searchLeftView) {
    this.root = root;
    this.arrow = arrow;
    this.bannerView = bannerView;
    this.bottomView = bottomView;
    this.connectionStatus = connectionStatus;
    this.dialogSearchView = dialogSearchView;
    this.dialogueEmptyView = dialogueEmptyView;
    this.dialogueList = dialogueList;
    this.noticeClock = noticeClock;
    this.noticeClosed = noticeClosed;
    this.noticeLayout = noticeLayout;
    this.noticeTitle = noticeTitle;
    this.dialogueToolbar = dialogueToolbar;
    this.dialogueToolbarTitle = dialogueToolbarTitle;
    this.dialogueToolbarVip = dialogueToolbarVip;
    this.dialogueTopLayout = dialogueTopLayout;
    this.enableNotifyIcon = enableNotifyIcon;
    this.enableNotifyLayout = enableNotifyLayout;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.searchLeftView = searchLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot is false, so the new view stays
    // detached until the check below.
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_dialogue, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null result ends the block. If several IDs are
    // absent, only the first of them in this order is reported.
    missingId: {
      // id is set before each lookup so it names the failing view after a break. For example, if
      // banner_view is missing, arrow is found, id becomes R.id.banner_view, that lookup returns
      // null, and the exception names banner_view; the later IDs are never looked up.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.banner_view;
      // The generic lookup is cast to AdsBannerView on assignment. A view with this ID but of
      // another class throws ClassCastException instead of the missing-ID message; the same holds
      // for every typed lookup here.
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.connection_status;
      TextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.dialog_search_view;
      RelativeLayout dialogSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchView == null) {
        break missingId;
      }

      id = R.id.dialogue_empty_view;
      FrameLayout dialogueEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dialogueEmptyView == null) {
        break missingId;
      }

      id = R.id.dialogue_list_recycler;
      RecyclerView dialogueList = ViewBindings.findChildViewById(rootView, id);
      if (dialogueList == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_clock;
      ImageView noticeClock = ViewBindings.findChildViewById(rootView, id);
      if (noticeClock == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_closed;
      ImageView noticeClosed = ViewBindings.findChildViewById(rootView, id);
      if (noticeClosed == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_layout;
      RelativeLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar;
      Toolbar dialogueToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbar == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_title;
      TextView dialogueToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_vip;
      ImageView dialogueToolbarVip = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarVip == null) {
        break missingId;
      }

      id = R.id.dialogue_top_layout;
      LinearLayout dialogueTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTopLayout == null) {
        break missingId;
      }

      id = R.id.enable_notify_icon;
      ImageView enableNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyIcon == null) {
        break missingId;
      }

      id = R.id.enable_notify_layout;
      ConstraintLayout enableNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps refreshLayout's value here. A root of
      // another type throws ClassCastException after eighteen successful lookups.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The last lookup, and the only one that runs after the root cast.
      id = R.id.search_left_view;
      ImageView searchLeftView = ViewBindings.findChildViewById(rootView, id);
      if (searchLeftView == null) {
        break missingId;
      }

      // All nineteen lookups succeeded, so every field receives a non-null view, and rootView is
      // passed both as root and as rootContainer.
      return new DialogueFragmentBinding((ConstraintLayout) rootView, arrow, bannerView, bottomView,
          connectionStatus, dialogSearchView, dialogueEmptyView, dialogueList, noticeClock,
          noticeClosed, noticeLayout, noticeTitle, dialogueToolbar, dialogueToolbarTitle,
          dialogueToolbarVip, dialogueTopLayout, enableNotifyIcon, enableNotifyLayout, refreshLayout,
          rootContainer, searchLeftView);
    }
    // getResourceName turns the numeric ID left in id into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
