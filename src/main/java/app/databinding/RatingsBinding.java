/*
 * Binds a ratings screen layout: a ConstraintLayout root with a close image, an avatar image,
 * nickname, duration and cost texts, a bottom FrameLayout container, a hint text and a ratings
 * text. inflate creates the tree and delegates to bind. bind resolves the eight child ids in a
 * fixed order and throws naming the first one absent, so every returned binding has all fields
 * set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class RatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView costText;

  /**
   * Held only as a FrameLayout reference; the binding does not touch what it contains.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView hintView;

  /**
   * The field name differs from its id: bind fills it from R.id.ratings, not from a ratings_view
   * id.
   */
  @NonNull
  public final TextView ratingsView;

  private RatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close,
      @NonNull ImageView avatarImage,
      @NonNull TextView nickNameText,
      @NonNull TextView durationText,
      @NonNull TextView costText,
      @NonNull FrameLayout bottomContainer,
      @NonNull TextView hintView,
      @NonNull TextView ratingsView) {
    this.rootView = rootView;
    this.close = close;
    this.avatarImage = avatarImage;
    this.nickNameText = nickNameText;
    this.durationText = durationText;
    this.costText = costText;
    this.bottomContainer = bottomContainer;
    this.hintView = hintView;
    this.ratingsView = ratingsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.zallefen_layout_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. If avatar_image is absent, id stays R.id.avatar_image
    // and the six lookups after it never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nick_name_text;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.cost_text;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // This id has no _view suffix, unlike the field it fills, so renaming one side alone makes
      // this lookup miss.
      id = R.id.ratings;
      TextView ratingsView = ViewBindings.findChildViewById(rootView, id);
      if (ratingsView == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new RatingsBinding((ConstraintLayout) rootView, close, avatarImage, nickNameText, durationText, costText, bottomContainer, hintView, ratingsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
