/*
 * Binds a media item layout whose FrameLayout root holds a cover image, a video icon, a lock mask,
 * a locked video icon and a selection frame. bind looks up the five children in that order and
 * throws on the first one absent. The inflate overloads only create the tree and delegate to bind,
 * so every binding obtained from this class has all five fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView videoIcon;

  /**
   * lockMask and selectionFrame are plain View fields; bind requires them to exist but accepts any
   * widget class for them.
   */
  @NonNull
  public final View lockMask;

  @NonNull
  public final ImageView lockedVideoIcon;

  @NonNull
  public final View selectionFrame;

  private MediaItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cover,
      @NonNull ImageView videoIcon,
      @NonNull View lockMask,
      @NonNull ImageView lockedVideoIcon,
      @NonNull View selectionFrame) {
    this.rootView = rootView;
    this.cover = cover;
    this.videoIcon = videoIcon;
    this.lockMask = lockMask;
    this.lockedVideoIcon = lockedVideoIcon;
    this.selectionFrame = selectionFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout attributes get no parent-based
    // params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the explicit addView below does the
    // attaching, and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cover exists but video_icon does not, the break leaves id equal to
    // R.id.video_icon and the remaining three lookups never run.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.lock_mask;
      View lockMask = ViewBindings.findChildViewById(rootView, id);
      if (lockMask == null) {
        break missingId;
      }

      id = R.id.locked_video_icon;
      ImageView lockedVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedVideoIcon == null) {
        break missingId;
      }

      id = R.id.selection_frame;
      View selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      // The FrameLayout cast runs after every lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new MediaItemBinding((FrameLayout) rootView, cover, videoIcon, lockMask, lockedVideoIcon, selectionFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
