/*
 * Ties a header layout to typed fields: an FCImageView, a VideoView and an ImageView named
 * muteView, all inside a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds the three children by id and passes them to the private constructor, or throws naming the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;

public final class AppbarHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final ImageView muteView;

  @NonNull
  public final VideoView videoView;

  private AppbarHeadViewBinding(@NonNull ConstraintLayout root, @NonNull FCImageView headView,
      @NonNull ImageView muteView, @NonNull VideoView videoView) {
    this.root = root;
    this.headView = headView;
    this.muteView = muteView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppbarHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.zallefen_layout_view_appbar_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarHeadViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: head_view and mute_view found, video_view absent, so id is R.id.video_view at the
    // break and the exception names it.
    missingId: {
      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.mute_view;
      ImageView muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new AppbarHeadViewBinding((ConstraintLayout) rootView, headView, muteView, videoView);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
