/*
 * Binds the profile detail screen to typed references, one for each of its thirty-seven required
 * child views, plus the root. inflate builds the tree, and bind resolves each id in a fixed order.
 * Only a fully resolved set reaches the private constructor; the first absent id ends binding with
 * a NullPointerException that names it. One field, contentHolderLayout, is the root itself rather
 * than a looked-up child, so it aliases what getRoot returns. Each found view is also checked
 * against its field's declared type when it is assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.zallefen.app.R;
import com.zallefen.app.base.view.IconTextBtn;
import com.zallefen.app.base.view.OnlineStatusView;
import com.zallefen.app.ui.profile.view.AppbarHeadView;
import com.zallefen.pictureservice.view.FCHeadImageView;

/**
 * Holds the views of zallefen_layout_activity_profile_detail. bind fills every field or throws, so
 * callers never see a partly bound instance and need no null checks on the fields.
 */
public final class ProfileDetailBinding implements ViewBinding {
  /**
   * Private, but outside code can still reach this object through getRoot or through
   * contentHolderLayout, which holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppbarHeadView appbarHead;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView callView;

  @NonNull
  public final ImageView chatTo;

  @NonNull
  public final LinearLayout codeHeightLayout;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView followView;

  @NonNull
  public final LinearLayout followedLayout;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final IconTextBtn genderLayout;

  @NonNull
  public final ImageView giftArrow;

  @NonNull
  public final LinearLayout giftGroup;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView heightWeightView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final RecyclerView photosGroup;

  @NonNull
  public final ConstraintLayout photosLayout;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout contentHolderLayout;

  @NonNull
  public final TextView signatureView;

  /**
   * Held as a plain View, so the layout may use any view class for space_lay without breaking the
   * binding. Only a missing id fails.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final ConstraintLayout userinfoLayout;

  @NonNull
  public final ConstraintLayout userinfoLayout2;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView vipView;

  /**
   * The parameter order must match the call at the end of bind exactly. Neighbouring parameters
   * often share a type, such as the ImageView, TextView and ConstraintLayout runs, so a swapped
   * pair would still compile and silently cross two fields.
   */
  private ProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarHeadView appbarHead, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView callView, @NonNull ImageView chatTo,
      @NonNull LinearLayout codeHeightLayout, @NonNull FCHeadImageView countryView,
      @NonNull TextView followText, @NonNull ImageView followView,
      @NonNull LinearLayout followedLayout, @NonNull LinearLayout funLayout,
      @NonNull IconTextBtn genderLayout, @NonNull ImageView giftArrow,
      @NonNull LinearLayout giftGroup, @NonNull ConstraintLayout giftLayout,
      @NonNull TextView giftTitle, @NonNull TextView heightWeightView, @NonNull ImageView likeIcon,
      @NonNull ConstraintLayout likeLayout, @NonNull TextView likeText, @NonNull TextView minUnit,
      @NonNull TextView nameText, @NonNull OnlineStatusView onlineView,
      @NonNull RecyclerView photosGroup, @NonNull ConstraintLayout photosLayout,
      @NonNull TextView price, @NonNull ConstraintLayout contentHolderLayout,
      @NonNull TextView signatureView, @NonNull View spaceView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarEdit,
      @NonNull TextView ucodeView, @NonNull ConstraintLayout userinfoLayout,
      @NonNull ConstraintLayout userinfoLayout2, @NonNull ConstraintLayout videoContent,
      @NonNull ConstraintLayout videoLayout, @NonNull TextView videoTitle,
      @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.appbarHead = appbarHead;
    this.bottomLayout = bottomLayout;
    this.callView = callView;
    this.chatTo = chatTo;
    this.codeHeightLayout = codeHeightLayout;
    this.countryView = countryView;
    this.followText = followText;
    this.followView = followView;
    this.followedLayout = followedLayout;
    this.funLayout = funLayout;
    this.genderLayout = genderLayout;
    this.giftArrow = giftArrow;
    this.giftGroup = giftGroup;
    this.giftLayout = giftLayout;
    this.giftTitle = giftTitle;
    this.heightWeightView = heightWeightView;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.minUnit = minUnit;
    this.nameText = nameText;
    this.onlineView = onlineView;
    this.photosGroup = photosGroup;
    this.photosLayout = photosLayout;
    this.price = price;
    this.contentHolderLayout = contentHolderLayout;
    this.signatureView = signatureView;
    this.spaceView = spaceView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.ucodeView = ucodeView;
    this.userinfoLayout = userinfoLayout;
    this.userinfoLayout2 = userinfoLayout2;
    this.videoContent = videoContent;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. If the root is later added with addView and no params,
   * the container generates default layout params for it.
   */
  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind requires.
    // Attaching happens separately below, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in the same order as the constructor's parameters, so the reported id is the
   * first missing one in that order, not in layout order. Each findChildViewById call is a
   * separate search of the descendants of rootView.
   */
  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_head;
      // AppbarHeadView is an app class, and the assignment casts the found view to it. An
      // appbar_head id on a view of another class therefore throws ClassCastException here instead
      // of reaching the missing-id path.
      AppbarHeadView appbarHead = ViewBindings.findChildViewById(rootView, id);
      if (appbarHead == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_view;
      ImageView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.chat_to;
      ImageView chatTo = ViewBindings.findChildViewById(rootView, id);
      if (chatTo == null) {
        break missingId;
      }

      id = R.id.code_height_lay;
      LinearLayout codeHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeHeightLayout == null) {
        break missingId;
      }

      id = R.id.country_view;
      // The view behind country_view must be an FCHeadImageView or a subclass of it. The check is
      // by class, so a plain ImageView with this id fails the cast.
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.follow_view;
      ImageView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.followed_layout;
      LinearLayout followedLayout = ViewBindings.findChildViewById(rootView, id);
      if (followedLayout == null) {
        break missingId;
      }

      id = R.id.fun_lay;
      LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      // Typed as IconTextBtn, so the view behind gender_layout must be that class or a subclass,
      // whatever container it appears to be in the layout.
      IconTextBtn genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gift_arrow;
      ImageView giftArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftArrow == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      // The field is named heightWeightView while the id constant is R.id.hegiht_weight_view, and
      // minUnit likewise reads R.id.min_unint. The names are tied together only by these lines, so
      // renaming an id in the layout means editing the constant here, not the field.
      id = R.id.hegiht_weight_view;
      TextView heightWeightView = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightView == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.photos_group;
      RecyclerView photosGroup = ViewBindings.findChildViewById(rootView, id);
      if (photosGroup == null) {
        break missingId;
      }

      id = R.id.photos_layout;
      ConstraintLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      // R.id.price is also bound by the VIP item binding. Ids are shared across layouts, but the
      // search is limited to this root, so only the price view inside this tree is returned.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Placed among the lookups at the position of its constructor parameter. It cannot fail a
      // null check because it is the root, but the cast throws ClassCastException at once if the
      // root is not a ConstraintLayout. That happens before signature_view and the later ids are
      // checked.
      ConstraintLayout contentHolderLayout = (ConstraintLayout) rootView;

      id = R.id.signature_view;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.space_lay;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx Toolbar, so a platform android.widget.Toolbar with this id would fail
      // the cast at assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      ConstraintLayout userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_layout2;
      ConstraintLayout userinfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout2 == null) {
        break missingId;
      }

      id = R.id.video_content;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // This cast repeats the one done for contentHolderLayout, so it cannot fail here, and the
      // first argument and contentHolderLayout are the same object.
      return new ProfileDetailBinding((ConstraintLayout) rootView, appbarHead, bottomLayout,
          callView, chatTo, codeHeightLayout, countryView, followText, followView, followedLayout,
          funLayout, genderLayout, giftArrow, giftGroup, giftLayout, giftTitle, heightWeightView,
          likeIcon, likeLayout, likeText, minUnit, nameText, onlineView, photosGroup, photosLayout,
          price, contentHolderLayout, signatureView, spaceView, toolbar, toolbarBack, toolbarEdit,
          ucodeView, userinfoLayout, userinfoLayout2, videoContent, videoLayout, videoTitle,
          vipView);
    }
    // Only reachable by a break. Example: if the layout drops toolbar_edit, the twenty-nine
    // lookups before it succeed, the root cast passes, and the message names toolbar_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
