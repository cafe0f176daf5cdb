/*
 * Collects typed references to the views of the private chat screen: its toolbar and toolbar
 * parts, a frame, an online-status label and a banner. The one-argument inflate calls the
 * three-argument form, which inflates the layout and passes it to bind. bind finds the seven child
 * views by ID in order and builds the holder only if all are present. A missing view ends bind
 * with a NullPointerException naming its ID. Unlike the other holders, this one has no
 * rootContainer field, and the root is reached only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.AdsBannerView;

public final class PrivateChatActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AdsBannerView bannerView;

  /**
   * toolbarLeft, toolbarRight and toolbarTitle are bound from the common_toolbar_left,
   * common_toolbar_right_view and common_toolbar_title IDs.
   */
  @NonNull
  public final ImageView toolbarLeft;

  @NonNull
  public final ImageView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each of the seven
   * child views is non-null.
   */
  private PrivateChatActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AdsBannerView bannerView, @NonNull ImageView toolbarLeft,
      @NonNull ImageView toolbarRight, @NonNull TextView toolbarTitle, @NonNull FrameLayout frame,
      @NonNull TextView onlineStatus, @NonNull Toolbar toolbar) {
    this.root = root;
    this.bannerView = bannerView;
    this.toolbarLeft = toolbarLeft;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
    this.frame = frame;
    this.onlineStatus = onlineStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attach, so the root has no layout parameters from a parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static PrivateChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens below, and only
    // if asked.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_private_chat, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, because addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that view's
    // ID. For example, a layout without online_status passes five lookups and then reports
    // online_status.
    missingId: {
      id = R.id.banner_view;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException rather than the missing-ID message.
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.common_toolbar_left;
      ImageView toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_view;
      ImageView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after all seven lookups; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-ID message.
      return new PrivateChatActivityBinding((ConstraintLayout) rootView, bannerView, toolbarLeft,
          toolbarRight, toolbarTitle, frame, onlineStatus, toolbar);
    }
    // Reached only after a break; getResourceName turns the failed numeric ID into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
