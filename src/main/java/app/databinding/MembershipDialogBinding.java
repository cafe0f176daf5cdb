/*
 * Wraps the membership dialog layout in a holder of typed view references. Callers create it with
 * one of the two inflate methods or pass an existing view to bind. bind looks up fifteen child
 * views by ID in a fixed order and casts the root for rootContainer. It returns the holder only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the first ID
 * it could not find. The fields are final, so the holder always points at the views found during
 * that one bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zallefen.app.R;

public final class MembershipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names follow the IDs except where shortened ones are expanded: confirm_btn, extra_lay
   * and gift_panel_user_list_lay become confirmButton, extraLayout and giftPanelUserListLayout.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final ConstraintLayout giftPanelUserListLayout;

  @NonNull
  public final TextView giveExtra;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView lifetimePrice;

  @NonNull
  public final ImageView lifetimeView;

  /**
   * Bound from the peer_video_container ID and typed as a CardView, so that ID must be on a
   * CardView or a subclass of it.
   */
  @NonNull
  public final CardView peerVideoContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView unitView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as a RecyclerView although its name ends in Layout; it is bound from vip_layout.
   */
  @NonNull
  public final RecyclerView vipLayout;

  @NonNull
  public final ConstraintLayout vipLifetimeGroup;

  /**
   * Private, so instances come only from bind after every looked-up view has been null-checked;
   * root and rootContainer receive the same object.
   */
  private MembershipDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView cancel,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout extraLayout,
      @NonNull ConstraintLayout giftPanelUserListLayout, @NonNull TextView giveExtra,
      @NonNull LinearLayout indicatorContainer, @NonNull TextView lifetimePrice,
      @NonNull ImageView lifetimeView, @NonNull CardView peerVideoContainer,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull ImageView unitView, @NonNull ViewPager viewPager,
      @NonNull RecyclerView vipLayout, @NonNull ConstraintLayout vipLifetimeGroup) {
    this.root = root;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.extraLayout = extraLayout;
    this.giftPanelUserListLayout = giftPanelUserListLayout;
    this.giveExtra = giveExtra;
    this.indicatorContainer = indicatorContainer;
    this.lifetimePrice = lifetimePrice;
    this.lifetimeView = lifetimeView;
    this.peerVideoContainer = peerVideoContainer;
    this.rootContainer = rootContainer;
    this.title = title;
    this.topLayout = topLayout;
    this.unitView = unitView;
    this.viewPager = viewPager;
    this.vipLayout = vipLayout;
    this.vipLifetimeGroup = vipLifetimeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout parameters from a parent and the
   * caller must add it to a container itself.
   */
  @NonNull
  public static MembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be built; attachToRoot is false, and
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.zallefen_layout_panel_get_membership_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception with id still set.
    missingId: {
      // Each ID goes into id before its lookup; for example, if only vip_lifetime_group is absent,
      // fourteen lookups succeed and the message names vip_lifetime_group.
      id = R.id.cancel;
      // The generic result is cast to the declared type on assignment, so a view with the right ID
      // but the wrong class throws ClassCastException instead of the missing-ID message.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.extra_lay;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.gift_panel_user_list_lay;
      ConstraintLayout giftPanelUserListLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelUserListLayout == null) {
        break missingId;
      }

      id = R.id.give_extra;
      TextView giveExtra = ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.lifetime_price;
      TextView lifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePrice == null) {
        break missingId;
      }

      id = R.id.lifetime_view;
      ImageView lifetimeView = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeView == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      CardView peerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      // The cast runs after nine lookups and leaves id unchanged; a root of another type throws
      // ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_lifetime_group;
      ConstraintLayout vipLifetimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipLifetimeGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; rootView is passed as both root and
      // rootContainer.
      return new MembershipDialogBinding((ConstraintLayout) rootView, cancel, confirmButton,
          extraLayout, giftPanelUserListLayout, giveExtra, indicatorContainer, lifetimePrice,
          lifetimeView, peerVideoContainer, rootContainer, title, topLayout, unitView, viewPager,
          vipLayout, vipLifetimeGroup);
    }
    // getResourceName gives the package-qualified name of the ID that failed, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
