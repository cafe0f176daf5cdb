/*
 * Holds the views of the main activity layout: a ConstraintLayout root with a bottom bar, a
 * ViewPager2, a LotteryFloatView and the home, msg and profile bar views with their icons, texts
 * and tips. inflate reads the layout and hands the root to bind. bind looks up each required child
 * by id in a fixed order inside a labelled block. The first null lookup exits with id still naming
 * that view, and is reported as a NullPointerException carrying the resource name. On success the
 * views sit in final public fields, so callers reach them without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zallefen.app.R;
import com.zallefen.app.ui.lottery.LotteryFloatView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  /**
   * root and mainLayout always refer to the same view, since bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout homeBar;

  @NonNull
  public final ImageView homeBarIcon;

  @NonNull
  public final LotteryFloatView lotteryView;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RelativeLayout msgBar;

  @NonNull
  public final ImageView msgBarIcon;

  @NonNull
  public final TextView msgBarText;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final RelativeLayout profileBar;

  @NonNull
  public final ImageView profileBarIcon;

  @NonNull
  public final TextView profileBarText;

  @NonNull
  public final TextView profileTips;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout mainLayout,
      @NonNull RelativeLayout homeBar, @NonNull ImageView homeBarIcon,
      @NonNull LotteryFloatView lotteryView, @NonNull ViewPager2 mainViewPager,
      @NonNull RelativeLayout msgBar, @NonNull ImageView msgBarIcon, @NonNull TextView msgBarText,
      @NonNull TextView msgTips, @NonNull RelativeLayout profileBar,
      @NonNull ImageView profileBarIcon, @NonNull TextView profileBarText,
      @NonNull TextView profileTips) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.mainLayout = mainLayout;
    this.homeBar = homeBar;
    this.homeBarIcon = homeBarIcon;
    this.lotteryView = lotteryView;
    this.mainViewPager = mainViewPager;
    this.msgBar = msgBar;
    this.msgBarIcon = msgBarIcon;
    this.msgBarText = msgBarText;
    this.msgTips = msgTips;
    this.profileBar = profileBar;
    this.profileBarIcon = profileBarIcon;
    this.profileBarText = profileBarText;
    this.profileTips = profileTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Form used without a parent: the root is inflated detached and left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from it
    // without adding the view; addView below attaches it once, if requested.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view; e.g. if
    // lottery_lay is absent, bottom_bar, home_bar and home_bar_icon were found and the exception
    // names lottery_lay.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // mainLayout is taken from the root itself rather than looked up, so it can never be
      // reported missing; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.home_bar;
      RelativeLayout homeBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.home_bar_icon;
      ImageView homeBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeBarIcon == null) {
        break missingId;
      }

      id = R.id.lottery_lay;
      LotteryFloatView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.msg_bar;
      RelativeLayout msgBar = ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.msg_bar_icon;
      ImageView msgBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_bar_text;
      TextView msgBarText = ViewBindings.findChildViewById(rootView, id);
      if (msgBarText == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      TextView msgTips = ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.profile_bar;
      RelativeLayout profileBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profile_bar_icon;
      ImageView profileBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBarIcon == null) {
        break missingId;
      }

      id = R.id.profile_bar_text;
      TextView profileBarText = ViewBindings.findChildViewById(rootView, id);
      if (profileBarText == null) {
        break missingId;
      }

      id = R.id.profile_tips;
      TextView profileTips = ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups succeeded; mainLayout fills both the root and
      // mainLayout slots.
      return new MainActivityBinding(mainLayout, bottomBar, mainLayout, homeBar,
          homeBarIcon, lotteryView, mainViewPager, msgBar, msgBarIcon, msgBarText, msgTips,
          profileBar, profileBarIcon, profileBarText, profileTips);
    }
    // Reached only via a break; the resource name in the message identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
