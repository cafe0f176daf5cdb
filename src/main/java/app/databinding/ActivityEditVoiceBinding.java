/*
 * Binds the voice editing layout, which has six required views: back and record images, duration,
 * reset and confirm texts, and a play container. inflate creates the tree detached, attaches it by
 * hand if asked, and hands it to bind. bind resolves the six views in a fixed order and either
 * builds the binding or throws, naming the first absent id.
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

public final class ActivityEditVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnConfirm;

  private ActivityEditVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull TextView tvDuration,
      @NonNull LinearLayout layoutPlay,
      @NonNull ImageView btnRecord,
      @NonNull TextView btnReset,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvDuration = tvDuration;
    this.layoutPlay = layoutPlay;
    this.btnRecord = btnRecord;
    this.btnReset = btnReset;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout params on the root, and the manual
    // addView afterward attaches it exactly once.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVoiceBinding bind(@NonNull View rootView) {
    int id;
    // If btn_reset is absent, the first four lookups succeed and id is set to R.id.btn_reset. That
    // lookup returns null and the break skips btn_confirm, so the message names btn_reset.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityEditVoiceBinding((ConstraintLayout) rootView, btnBack, tvDuration, layoutPlay, btnRecord, btnReset, btnConfirm);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
