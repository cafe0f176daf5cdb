/*
 * Binds a layout with a ConstraintLayout root, two required LinearLayouts and three required
 * TextViews. bind looks each child up by ID in a fixed order and stops at the first one absent,
 * throwing a NullPointerException whose message carries that ID's resource name; otherwise it
 * builds the binding. Both inflate overloads reach bind after inflating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class GenderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvCancel;

  private GenderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMale,
      @NonNull LinearLayout layoutFemale,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvSkip,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutMale = layoutMale;
    this.layoutFemale = layoutFemale;
    this.tvConfirm = tvConfirm;
    this.tvSkip = tvSkip;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, layout attributes declared on the root are dropped,
    // since no parent is there to create layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_gender_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSectionBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_skip and tv_cancel are both absent, the block is left at tv_skip with id
    // set to R.id.tv_skip, and tv_cancel is never looked up.
    missingId: {
      id = R.id.layout_male;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.layout_female;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Argument order matches the lookup order, and each reference is the exact view found under
      // this root.
      return new GenderSectionBinding((ConstraintLayout) rootView, layoutMale, layoutFemale, tvConfirm, tvSkip, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
