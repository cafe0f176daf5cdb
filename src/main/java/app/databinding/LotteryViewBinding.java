/*
 * Binds the lottery view layout: a FrameLayout root plus required descendants covering the content
 * layout, background and header images, four light views, on and off blink frames, the prize list,
 * a countdown label and text, and a close button. inflate builds the tree and hands it to bind.
 * bind resolves every id in a fixed order and either returns a binding with all fields set or
 * throws naming the first id it could not find. The object holds no state beyond these final
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class LotteryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView lotteryBgImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView prizeTitleText;

  @NonNull
  public final FrameLayout prizeBoardLayout;

  /**
   * The light and blink-frame fields are typed as plain View. The binding only requires that a
   * view with each id exists, whatever its widget class.
   */
  @NonNull
  public final View light1;

  @NonNull
  public final View light2;

  @NonNull
  public final View light3;

  @NonNull
  public final View light4;

  @NonNull
  public final View blinkFrameOn;

  @NonNull
  public final View blinkFrameOff;

  @NonNull
  public final RecyclerView prizeRecyclerView;

  @NonNull
  public final LinearLayout participatedLayout;

  @NonNull
  public final TextView countDownLabel;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LotteryViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView lotteryBgImage,
      @NonNull ImageView headerImage,
      @NonNull ImageView titleImage,
      @NonNull TextView prizeTitleText,
      @NonNull FrameLayout prizeBoardLayout,
      @NonNull View light1,
      @NonNull View light2,
      @NonNull View light3,
      @NonNull View light4,
      @NonNull View blinkFrameOn,
      @NonNull View blinkFrameOff,
      @NonNull RecyclerView prizeRecyclerView,
      @NonNull LinearLayout participatedLayout,
      @NonNull TextView countDownLabel,
      @NonNull TextView countDownText,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lotteryBgImage = lotteryBgImage;
    this.headerImage = headerImage;
    this.titleImage = titleImage;
    this.prizeTitleText = prizeTitleText;
    this.prizeBoardLayout = prizeBoardLayout;
    this.light1 = light1;
    this.light2 = light2;
    this.light3 = light3;
    this.light4 = light4;
    this.blinkFrameOn = blinkFrameOn;
    this.blinkFrameOff = blinkFrameOff;
    this.prizeRecyclerView = prizeRecyclerView;
    this.participatedLayout = participatedLayout;
    this.countDownLabel = countDownLabel;
    this.countDownText = countDownText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is not attached; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is done separately so
    // the flag can be honoured without a second inflate.
    View root = inflater.inflate(R.layout.zallefen_layout_lottery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was missing, which
    // is what the error message reports.
    int id;
    // Each null lookup breaks out to the throw below the block. The return at the end of the block
    // is reached only when every lookup found its view.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root would count as missing.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottery_bg_image;
      ImageView lotteryBgImage = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBgImage == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.prize_title_text;
      TextView prizeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitleText == null) {
        break missingId;
      }

      id = R.id.prize_board_layout;
      FrameLayout prizeBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeBoardLayout == null) {
        break missingId;
      }

      id = R.id.light_1;
      View light1 = ViewBindings.findChildViewById(rootView, id);
      if (light1 == null) {
        break missingId;
      }

      id = R.id.light_2;
      View light2 = ViewBindings.findChildViewById(rootView, id);
      if (light2 == null) {
        break missingId;
      }

      id = R.id.light_3;
      View light3 = ViewBindings.findChildViewById(rootView, id);
      if (light3 == null) {
        break missingId;
      }

      id = R.id.light_4;
      View light4 = ViewBindings.findChildViewById(rootView, id);
      if (light4 == null) {
        break missingId;
      }

      id = R.id.blink_frame_on;
      View blinkFrameOn = ViewBindings.findChildViewById(rootView, id);
      if (blinkFrameOn == null) {
        break missingId;
      }

      id = R.id.blink_frame_off;
      View blinkFrameOff = ViewBindings.findChildViewById(rootView, id);
      if (blinkFrameOff == null) {
        break missingId;
      }

      id = R.id.prize_recycler_view;
      RecyclerView prizeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (prizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.participated_layout;
      LinearLayout participatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (participatedLayout == null) {
        break missingId;
      }

      id = R.id.count_down_label;
      TextView countDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countDownLabel == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new LotteryViewBinding((FrameLayout) rootView, contentLayout, lotteryBgImage, headerImage, titleImage, prizeTitleText, prizeBoardLayout, light1, light2, light3, light4, blinkFrameOn, blinkFrameOff, prizeRecyclerView, participatedLayout, countDownLabel, countDownText, closeButton);
    }
    // For example, if light_3 is absent, the lookups stop there with id still equal to
    // R.id.light_3, and the views after it are never searched; getResourceName turns that id into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so a caller that wants to handle a layout lacking
    // a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
