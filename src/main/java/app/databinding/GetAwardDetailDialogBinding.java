/*
 * Holds typed references to the child views of one inflated layout: a close image, an avatars
 * frame with three framed avatar images, balance, reward and description texts, a progress bar and
 * a RecyclerView. Both inflate overloads end in bind. bind looks up each child by ID and builds
 * the instance only if all thirteen are found; otherwise it throws and names the first ID it could
 * not find. The fields are final and set once in the private constructor, so the view tree must
 * already be complete when bind runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class GetAwardDetailDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout avatarsLayout;

  @NonNull
  public final FrameLayout avatarFrame1;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final FrameLayout avatarFrame2;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final FrameLayout avatarFrame3;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView rewardView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ProgressBar awardProgress;

  @NonNull
  public final RecyclerView payList;

  private GetAwardDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull FrameLayout avatarsLayout,
      @NonNull FrameLayout avatarFrame1,
      @NonNull ImageView avatar1,
      @NonNull FrameLayout avatarFrame2,
      @NonNull ImageView avatar2,
      @NonNull FrameLayout avatarFrame3,
      @NonNull ImageView avatar3,
      @NonNull TextView balanceView,
      @NonNull TextView rewardView,
      @NonNull TextView descriptionView,
      @NonNull ProgressBar awardProgress,
      @NonNull RecyclerView payList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.avatarsLayout = avatarsLayout;
    this.avatarFrame1 = avatarFrame1;
    this.avatar1 = avatar1;
    this.avatarFrame2 = avatarFrame2;
    this.avatar2 = avatar2;
    this.avatarFrame3 = avatarFrame3;
    this.avatar3 = avatar3;
    this.balanceView = balanceView;
    this.rewardView = rewardView;
    this.descriptionView = descriptionView;
    this.awardProgress = awardProgress;
    this.payList = payList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetAwardDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAwardDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching layout params, but attach is
    // always false here and done by hand below, so bind receives the layout's own root rather than
    // the parent. If attachToParent is true and parent is null, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.zallefen_layout_get_award_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetAwardDetailDialogBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so a break out of the labelled block leaves id
    // holding exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // The generic result is cast on assignment, so a view that carries this ID but is not an
      // ImageView throws ClassCastException here instead of taking the missing-ID path.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.avatars_layout;
      FrameLayout avatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.avatar_frame_1;
      FrameLayout avatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame1 == null) {
        break missingId;
      }

      id = R.id.avatar_1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_2;
      FrameLayout avatarFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame2 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_3;
      FrameLayout avatarFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame3 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.balance_view;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.reward_view;
      TextView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.award_progress;
      ProgressBar awardProgress = ViewBindings.findChildViewById(rootView, id);
      if (awardProgress == null) {
        break missingId;
      }

      id = R.id.pay_list;
      RecyclerView payList = ViewBindings.findChildViewById(rootView, id);
      if (payList == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen lookups succeed, so a missing child
      // is reported before a wrong root type. A root of any other class throws ClassCastException
      // here.
      return new GetAwardDetailDialogBinding((ConstraintLayout) rootView, closeButton, avatarsLayout, avatarFrame1, avatar1, avatarFrame2, avatar2, avatarFrame3, avatar3, balanceView, rewardView, descriptionView, awardProgress, payList);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // close_button is found but avatars_layout is not, the message ends with the app package
    // followed by :id/avatars_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
