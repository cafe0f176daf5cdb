/*
 * Binds R.layout.zallefen_layout_call_state_holder, a FrameLayout root with twenty-two required
 * children. Among them are a CameraView and a SegmentProgressView from the app's media view
 * package, plus a VideoView, several ImageViews, TextViews, FrameLayouts and LinearLayouts, and
 * one plain View. bind looks each child up by id in field order and stores the results in public
 * final fields. It stops at the first id it cannot find and throws with that id's name. Both
 * inflate overloads create the tree and then call bind, so every instance has passed the same
 * checks, and each field refers to the same view for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.media.view.CameraView;
import com.zallefen.app.ui.media.view.SegmentProgressView;

public final class CallStateHolder implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the twenty-one child fields after it are set only by bind, after each lookup
   * returned a view, so none of them is ever null on a constructed instance.
   */
  @NonNull
  public final FrameLayout previewContainer;

  /**
   * Its type is the app's own CameraView, so the view with id camera_view in the layout must be
   * that class. The lookup's generic return is cast to this type.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout captureTopLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final SegmentProgressView progressView;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final FrameLayout captureBottomLayout;

  @NonNull
  public final TextView captureDescText;

  @NonNull
  public final FrameLayout recordButton;

  /**
   * Declared as a plain View, so the element with id record_button_inner may be any view type
   * without breaking the binding.
   */
  @NonNull
  public final View recordButtonInner;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout resultActionLayout;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView confirmButton;

  /**
   * Private so that bind, which checks each of the twenty-two views first, is the only way to
   * create one. The argument order matches the field order and the lookup order.
   */
  private CallStateHolder(@NonNull FrameLayout rootView,
      @NonNull FrameLayout previewContainer,
      @NonNull CameraView cameraView,
      @NonNull ImageView photoPreview,
      @NonNull VideoView videoView,
      @NonNull LinearLayout captureTopLayout,
      @NonNull ImageView closeButton,
      @NonNull ImageView flashButton,
      @NonNull ImageView switchCameraButton,
      @NonNull SegmentProgressView progressView,
      @NonNull TextView recordTimeText,
      @NonNull TextView tipView,
      @NonNull FrameLayout captureBottomLayout,
      @NonNull TextView captureDescText,
      @NonNull FrameLayout recordButton,
      @NonNull View recordButtonInner,
      @NonNull FrameLayout resultLayout,
      @NonNull ImageView playButton,
      @NonNull LinearLayout resultActionLayout,
      @NonNull ImageView resetButton,
      @NonNull ImageView retryButton,
      @NonNull ImageView saveButton,
      @NonNull ImageView confirmButton) {
    this.rootView = rootView;
    this.previewContainer = previewContainer;
    this.cameraView = cameraView;
    this.photoPreview = photoPreview;
    this.videoView = videoView;
    this.captureTopLayout = captureTopLayout;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.progressView = progressView;
    this.recordTimeText = recordTimeText;
    this.tipView = tipView;
    this.captureBottomLayout = captureBottomLayout;
    this.captureDescText = captureDescText;
    this.recordButton = recordButton;
    this.recordButtonInner = recordButtonInner;
    this.resultLayout = resultLayout;
    this.playButton = playButton;
    this.resultActionLayout = resultActionLayout;
    this.resetButton = resetButton;
    this.retryButton = retryButton;
    this.saveButton = saveButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received. Callers typically pass it to setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static CallStateHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStateHolder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_call_state_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStateHolder bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after a break it holds the first missing id in field
    // order. For example, if preview_container and camera_view are found but photo_preview is
    // absent, the exception names photo_preview and the nineteen lookups after it never run. When
    // a layout lacks several ids, only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.photo_preview;
      ImageView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.capture_top_layout;
      LinearLayout captureTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureTopLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SegmentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.record_time_text;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.capture_bottom_layout;
      FrameLayout captureBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureBottomLayout == null) {
        break missingId;
      }

      id = R.id.capture_desc_text;
      TextView captureDescText = ViewBindings.findChildViewById(rootView, id);
      if (captureDescText == null) {
        break missingId;
      }

      id = R.id.record_button;
      FrameLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // The lookup result is assigned to a View, so the layout can use any widget type here and
      // this step only checks that the id exists.
      id = R.id.record_button_inner;
      View recordButtonInner = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonInner == null) {
        break missingId;
      }

      id = R.id.result_layout;
      FrameLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.result_action_layout;
      LinearLayout resultActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultActionLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups succeeded. The root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new CallStateHolder((FrameLayout) rootView, previewContainer, cameraView, photoPreview, videoView, captureTopLayout, closeButton, flashButton, switchCameraButton, progressView, recordTimeText, tipView, captureBottomLayout, captureDescText, recordButton, recordButtonInner, resultLayout, playButton, resultActionLayout, resetButton, retryButton, saveButton, confirmButton);
    }
    // getResourceName turns the int id into its readable resource name, so the
    // NullPointerException message identifies which of the twenty-two views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
