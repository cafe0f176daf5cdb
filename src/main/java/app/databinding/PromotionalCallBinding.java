/*
 * Gives the promotional call screen typed access to its background, caller head and name, answer
 * and refuse controls, their animation images and the experience card. inflate() without a parent
 * delegates to the three-argument form, which inflates unattached, optionally adds the root to the
 * parent, and hands it to bind(). bind() is the only caller of the private constructor, and every
 * field is final, so the references are set once and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;

/**
 * Binds the views of zallefen_layout_activity_promotional_call. All twelve child views are required,
 * so a constructed instance never holds a null field.
 */
public final class PromotionalCallBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); unlike experienceCard it is the inflated root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final ImageView answerAnimView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView inviteVideoCall;

  @NonNull
  public final ImageView refuseIcon;

  @NonNull
  public final TextView refuseText;

  @NonNull
  public final FCHeadImageView userHead;

  @NonNull
  public final ImageView userHeadAnimView1;

  @NonNull
  public final ImageView userHeadAnimView2;

  @NonNull
  public final TextView userName;

  /**
   * Looked up as a child by view_experience_card, so it is a separate ConstraintLayout nested
   * under the root, not the root.
   */
  @NonNull
  public final ConstraintLayout experienceCard;

  /**
   * Private; reached only from bind() after each argument has been checked against null.
   */
  private PromotionalCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answerIcon,
      @NonNull ImageView answerAnimView, @NonNull TextView answerText,
      @NonNull ImageView bgImage, @NonNull TextView inviteVideoCall,
      @NonNull ImageView refuseIcon, @NonNull TextView refuseText,
      @NonNull FCHeadImageView userHead, @NonNull ImageView userHeadAnimView1,
      @NonNull ImageView userHeadAnimView2, @NonNull TextView userName,
      @NonNull ConstraintLayout experienceCard) {
    this.rootView = rootView;
    this.answerIcon = answerIcon;
    this.answerAnimView = answerAnimView;
    this.answerText = answerText;
    this.bgImage = bgImage;
    this.inviteVideoCall = inviteVideoCall;
    this.refuseIcon = refuseIcon;
    this.refuseText = refuseText;
    this.userHead = userHead;
    this.userHeadAnimView1 = userHeadAnimView1;
    this.userHeadAnimView2 = userHeadAnimView2;
    this.userName = userName;
    this.experienceCard = experienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent and false, so the root gets no layout params from a parent and the
   * caller must add it to a view tree.
   */
  @NonNull
  public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root, which bind()
    // needs; attachment is done by addView afterwards.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_promotional_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionalCallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // The block label gives all twelve checks one failure exit, with id left at the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.answer;
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.answer_anim_view;
      ImageView answerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (answerAnimView == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.invite_video_call;
      TextView inviteVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (inviteVideoCall == null) {
        break missingId;
      }

      id = R.id.refuse;
      ImageView refuseIcon = ViewBindings.findChildViewById(rootView, id);
      if (refuseIcon == null) {
        break missingId;
      }

      id = R.id.refuse_text;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      id = R.id.user_head;
      // findChildViewById is generic, so the cast to FCHeadImageView happens at this assignment; a
      // view of another type under user_head throws ClassCastException instead of being reported
      // as missing.
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_1;
      ImageView userHeadAnimView1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView1 == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_2;
      ImageView userHeadAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView2 == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout experienceCard = ViewBindings.findChildViewById(rootView, id);
      if (experienceCard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // and only after all child lookups have passed.
      return new PromotionalCallBinding((ConstraintLayout) rootView, answerIcon, answerAnimView,
          answerText, bgImage, inviteVideoCall, refuseIcon, refuseText, userHead, userHeadAnimView1,
          userHeadAnimView2, userName, experienceCard);
    }
    // Resolves the numeric ID to its full resource name, such as one ending in :id/user_head, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
