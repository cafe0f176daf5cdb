/*
 * Binds the user intro editing layout: a back image, a save text and an intro EditText under a
 * ConstraintLayout root. inflate always goes through bind, so any instance it returns has all
 * three fields non-null; otherwise construction throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ActivityEditUserIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etIntro;

  private ActivityEditUserIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull TextView btnSave,
      @NonNull EditText etIntro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etIntro = etIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_edit_user_intro, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. The
    // inflate(inflater) overload passes null and false, giving a detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView by id in the order btn_back, btn_save, et_intro, and the
    // first one absent is the one reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_intro;
      // A view with this id that is not an EditText fails the generic cast here instead of being
      // treated as absent.
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      return new ActivityEditUserIntroBinding((ConstraintLayout) rootView, btnBack, btnSave, etIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
