/*
 * Binds a user list item: a ConstraintLayout root holding an avatar, nickname text, a gender
 * layout with its icon and age text, a hidden view, a chat button image and a FollowButton.
 * inflate creates the tree and delegates to bind. bind resolves each of the eight ids in a fixed
 * order and throws naming the first one absent, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.FollowButton;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout genderLayout;

  /**
   * genderIcon and ageText are found by searching from the root, not from genderLayout, so the
   * binding itself does not require them to sit inside that layout.
   */
  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView ageText;

  /**
   * Typed as plain View; bind needs a view with this id to exist, whatever its widget class.
   */
  @NonNull
  public final View hiddenView;

  @NonNull
  public final ImageView chatButton;

  /**
   * A custom view type. A view with this id that is not a FollowButton fails with
   * ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final FollowButton followButton;

  private UserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView nickName,
      @NonNull LinearLayout genderLayout,
      @NonNull ImageView genderIcon,
      @NonNull TextView ageText,
      @NonNull View hiddenView,
      @NonNull ImageView chatButton,
      @NonNull FollowButton followButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
    this.genderLayout = genderLayout;
    this.genderIcon = genderIcon;
    this.ageText = ageText;
    this.hiddenView = hiddenView;
    this.chatButton = chatButton;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zallefen_layout_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: if both gender_icon and chat_button are missing, the search stops
    // at gender_icon and only that id is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.chat_button;
      ImageView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      // The generic result is cast to FollowButton on assignment, so a wrong view class throws
      // here before the null check runs.
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // only after all eight children were found.
      return new UserItemBinding((ConstraintLayout) rootView, avatar, nickName, genderLayout, genderIcon, ageText, hiddenView, chatButton, followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
