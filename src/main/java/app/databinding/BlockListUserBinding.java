/*
 * Binds R.layout.zallefen_layout_block_list_user, a ConstraintLayout root with eight required
 * children: three ImageViews, three TextViews and two LinearLayouts. bind searches for each child
 * by id in field order and passes them to the private constructor only when every one is found.
 * Both inflate overloads end in bind. A missing child stops binding with an exception naming its
 * id, so callers never get a binding with some fields unset.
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

public final class BlockListUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Only bind calls this, passing views in the order it looked them up. Because bind checks each
   * view for null first, every public field here is non-null.
   */
  private BlockListUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickName,
      @NonNull LinearLayout layoutGender,
      @NonNull ImageView ivGender,
      @NonNull TextView tvAge,
      @NonNull ImageView ivCountry,
      @NonNull TextView tvCountry,
      @NonNull LinearLayout llAction) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.layoutGender = layoutGender;
    this.ivGender = ivGender;
    this.tvAge = tvAge;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params, and the false flag keeps
    // the root detached. Attaching is done on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_block_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so a break leaves id at the first absent view. For
    // example, if iv_avatar and tv_nick_name are present but layout_gender is missing, the message
    // names layout_gender and the five later ids are not searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new BlockListUserBinding((ConstraintLayout) rootView, ivAvatar, tvNickName, layoutGender, ivGender, tvAge, ivCountry, tvCountry, llAction);
    }
    // getResourceName gives the full resource name of the failing id, so the exception names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
