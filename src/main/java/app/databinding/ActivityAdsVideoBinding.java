/*
 * Binds the ads video layout. inflate builds the view tree, and bind finds the content text, play
 * text and close image under the root, failing fast if any of them is absent. The resulting object
 * exposes the three views as final fields.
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

public final class ActivityAdsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final ImageView ivClose;

  private ActivityAdsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent,
      @NonNull TextView btnPlay,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnPlay = btnPlay;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; parent only supplies layout params. The view is
    // added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_ads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order and id keeps the last one tried, so later views are not searched.
    // If btn_play is absent, the block is left with id = R.id.btn_play and the exception names
    // that resource.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ActivityAdsVideoBinding((ConstraintLayout) rootView, tvContent, btnPlay, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
