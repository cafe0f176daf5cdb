/*
 * Binds the profile fragment layout to typed, non-null fields: ads, balance, disturb, setting, VIP
 * and WhatsApp groups plus header views under a ConstraintLayout root. inflate parses the layout
 * without attaching, adds the root to the parent when asked, then calls bind. bind searches the
 * root's descendants for each required id in alphabetical id order, records the current id before
 * each search, and on the first failure throws NullPointerException naming that id; on success the
 * private constructor stores every found view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.base.ui.view.IosSwitchView;
import com.zallefen.pictureservice.view.FCHeadImageView;

/**
 * Implements ViewBinding, so getRoot() is the single view a caller attaches; all other fields are
 * descendants of it found by bind.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot(); rootLayoutCopy refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView adsDesc;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ImageView adsLogo;

  @NonNull
  public final ImageView adsMore;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final TextView balanceCount;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView coinView;

  @NonNull
  public final ConstraintLayout disturbLayout;

  @NonNull
  public final IosSwitchView disturbSwitch;

  @NonNull
  public final ImageView disturbView;

  @NonNull
  public final ImageView editView;

  @NonNull
  public final ImageView feedbackArrow;

  @NonNull
  public final LinearLayout headMainLayout;

  /**
   * FCHeadImageView from the picture service package; the view with id head_view must be of this
   * class or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final NestedScrollView menuLayout;

  @NonNull
  public final ConstraintLayout menuTopLayout;

  /**
   * Found by the id name, so this field's name differs from its resource id.
   */
  @NonNull
  public final TextView userName;

  /**
   * An ImageView, found by open_vip_layout.
   */
  @NonNull
  public final ImageView openVipLayout;

  /**
   * Not looked up: bind fills it with the root view itself, so it is the same object as getRoot(),
   * and changes made through either show in both.
   */
  @NonNull
  public final ConstraintLayout rootLayoutCopy;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView settingArrow;

  /**
   * Typed as plain View, so whatever view class the layout uses for top_lay satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView ucodeText;

  @NonNull
  public final TextView vipExpiredText;

  @NonNull
  public final ImageView vipHead;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView vipLogo;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final ConstraintLayout whatsappLayout;

  @NonNull
  public final ImageView whatsappView;

  /**
   * Private, so bind is the only way to get an instance and every field is set from a successful
   * lookup. Arguments are positional: swapping two of the same type, such as two ImageViews, still
   * compiles but binds the wrong views.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView adsDesc,
      @NonNull ConstraintLayout adsLayout, @NonNull ImageView adsLogo, @NonNull ImageView adsMore,
      @NonNull TextView adsTitle, @NonNull TextView balanceCount,
      @NonNull ConstraintLayout balanceLayout, @NonNull TextView balanceText,
      @NonNull ImageView coinView, @NonNull ConstraintLayout disturbLayout,
      @NonNull IosSwitchView disturbSwitch, @NonNull ImageView disturbView,
      @NonNull ImageView editView, @NonNull ImageView feedbackArrow,
      @NonNull LinearLayout headMainLayout, @NonNull FCHeadImageView headView,
      @NonNull NestedScrollView menuLayout, @NonNull ConstraintLayout menuTopLayout,
      @NonNull TextView userName, @NonNull ImageView openVipLayout,
      @NonNull ConstraintLayout rootLayoutCopy, @NonNull ConstraintLayout settingLayout,
      @NonNull ImageView settingView, @NonNull ImageView settingArrow, @NonNull View topLayout,
      @NonNull TextView ucodeText, @NonNull TextView vipExpiredText, @NonNull ImageView vipHead,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView vipLogo, @NonNull ImageView vipView,
      @NonNull ConstraintLayout whatsappLayout, @NonNull ImageView whatsappView) {
    this.rootLayout = rootLayout;
    this.adsDesc = adsDesc;
    this.adsLayout = adsLayout;
    this.adsLogo = adsLogo;
    this.adsMore = adsMore;
    this.adsTitle = adsTitle;
    this.balanceCount = balanceCount;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.coinView = coinView;
    this.disturbLayout = disturbLayout;
    this.disturbSwitch = disturbSwitch;
    this.disturbView = disturbView;
    this.editView = editView;
    this.feedbackArrow = feedbackArrow;
    this.headMainLayout = headMainLayout;
    this.headView = headView;
    this.menuLayout = menuLayout;
    this.menuTopLayout = menuTopLayout;
    this.userName = userName;
    this.openVipLayout = openVipLayout;
    this.rootLayoutCopy = rootLayoutCopy;
    this.settingLayout = settingLayout;
    this.settingView = settingView;
    this.settingArrow = settingArrow;
    this.topLayout = topLayout;
    this.ucodeText = ucodeText;
    this.vipExpiredText = vipExpiredText;
    this.vipHead = vipHead;
    this.vipLayout = vipLayout;
    this.vipLogo = vipLogo;
    this.vipView = vipView;
    this.whatsappLayout = whatsappLayout;
    this.whatsappView = whatsappView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Only the three-argument form exists here; callers pass parent explicitly, and null is allowed
   * when attachToParent is false.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the fragment root rather than parent, which bind casts to
    // ConstraintLayout; parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and the first miss ends the search: if both ads_logo
      // and vip_view are absent, only ads_logo is reported.
      id = R.id.ads_desc;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of another class with this id throws ClassCastException rather than reaching the null
      // check.
      TextView adsDesc = ViewBindings.findChildViewById(rootView, id);
      if (adsDesc == null) {
        break missingId;
      }

      id = R.id.ads_layout;
      ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.ads_logo;
      ImageView adsLogo = ViewBindings.findChildViewById(rootView, id);
      if (adsLogo == null) {
        break missingId;
      }

      id = R.id.ads_more;
      ImageView adsMore = ViewBindings.findChildViewById(rootView, id);
      if (adsMore == null) {
        break missingId;
      }

      id = R.id.ads_title;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.coin_view;
      ImageView coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.disturb_layout;
      ConstraintLayout disturbLayout = ViewBindings.findChildViewById(rootView, id);
      if (disturbLayout == null) {
        break missingId;
      }

      id = R.id.disturb_switch;
      // The view with id disturb_switch must be an IosSwitchView or a subclass, or the implicit
      // cast here throws ClassCastException.
      IosSwitchView disturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disturbSwitch == null) {
        break missingId;
      }

      id = R.id.disturb_view;
      ImageView disturbView = ViewBindings.findChildViewById(rootView, id);
      if (disturbView == null) {
        break missingId;
      }

      id = R.id.edit_view;
      ImageView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.feedback_arrow;
      ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackArrow == null) {
        break missingId;
      }

      id = R.id.head_main_layout;
      LinearLayout headMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (headMainLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      NestedScrollView menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_top_layout;
      ConstraintLayout menuTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.open_vip_layout;
      ImageView openVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (openVipLayout == null) {
        break missingId;
      }

      // The root is cast here, between the open_vip_layout and setting_layout lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException before any later missing view can
      // be reported.
      ConstraintLayout rootLayoutCopy = (ConstraintLayout) rootView;

      id = R.id.setting_layout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.setting_view;
      ImageView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      // The resource id is spelled settting_arrow; the lookup must match that resource name,
      // independent of the field name settingArrow.
      id = R.id.settting_arrow;
      ImageView settingArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingArrow == null) {
        break missingId;
      }

      id = R.id.top_lay;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // ucode_view is bound to the field ucodeText, typed as TextView.
      id = R.id.ucode_view;
      TextView ucodeText = ViewBindings.findChildViewById(rootView, id);
      if (ucodeText == null) {
        break missingId;
      }

      id = R.id.vip_expired_text;
      TextView vipExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredText == null) {
        break missingId;
      }

      id = R.id.vip_head;
      ImageView vipHead = ViewBindings.findChildViewById(rootView, id);
      if (vipHead == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_logo;
      TextView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.whatsapp_layout;
      ConstraintLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp_view;
      ImageView whatsappView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappView == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, so rootLayout and rootLayoutCopy are the
      // same object.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, adsDesc, adsLayout, adsLogo,
          adsMore, adsTitle, balanceCount, balanceLayout, balanceText, coinView, disturbLayout,
          disturbSwitch, disturbView, editView, feedbackArrow, headMainLayout, headView, menuLayout,
          menuTopLayout, userName, openVipLayout, rootLayoutCopy, settingLayout, settingView,
          settingArrow, topLayout, ucodeText, vipExpiredText, vipHead, vipLayout, vipLogo, vipView,
          whatsappLayout, whatsappView);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
