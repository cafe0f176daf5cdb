/*
 * Binds R.layout.zallefen_layout_activity_video_pre_view: a FrameLayout root with a PlayerView, a
 * ContentLoadingProgressBar and an ImageView, each required. inflate builds the tree and hands it
 * to bind. bind finds the three children by id, in field order, before it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zallefen.app.R;

public final class ActivityVideoPreViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final ImageView backButton;

  private ActivityVideoPreViewBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView,
      @NonNull ContentLoadingProgressBar loadingView,
      @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.loadingView = loadingView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the root is not added during inflation; the attachToParent branch adds it
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_video_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break carries the id that failed. If player_view
    // is found but loading_view is missing, the message names loading_view and back_button is
    // never looked up.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The FrameLayout cast throws
      // ClassCastException for a root of another type.
      return new ActivityVideoPreViewBinding((FrameLayout) rootView, playerView, loadingView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
