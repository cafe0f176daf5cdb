/*
 * Wraps an already inflated view that holds sixteen children: nickname, signature, ucode, region
 * with country icon and name, gender with title, value and arrow, birthday with age, and a voice
 * row. Unlike the other bindings here it offers only bind, so the caller must inflate the tree or
 * take it from a parent layout first. bind checks the IDs in declaration order and keeps the root
 * as a plain View, so any view class is accepted as the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class IncludeEditProfileInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because bind casts nothing; getRoot returns exactly
   * what was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final LinearLayout layoutUcode;

  @NonNull
  public final TextView tvUcode;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final LinearLayout layoutVoice;

  /**
   * Reachable only from bind, after all sixteen lookups have returned non-null views.
   */
  private IncludeEditProfileInfoBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutNickName,
      @NonNull TextView tvNickName,
      @NonNull LinearLayout layoutSignature,
      @NonNull TextView tvSignature,
      @NonNull LinearLayout layoutUcode,
      @NonNull TextView tvUcode,
      @NonNull LinearLayout layoutRegion,
      @NonNull ImageView ivCountryIcon,
      @NonNull TextView tvCountryName,
      @NonNull LinearLayout layoutGender,
      @NonNull TextView tvGenderTitle,
      @NonNull TextView tvGender,
      @NonNull ImageView genderArrow,
      @NonNull LinearLayout layoutBirthday,
      @NonNull TextView tvAge,
      @NonNull LinearLayout layoutVoice) {
    this.rootView = rootView;
    this.layoutNickName = layoutNickName;
    this.tvNickName = tvNickName;
    this.layoutSignature = layoutSignature;
    this.tvSignature = tvSignature;
    this.layoutUcode = layoutUcode;
    this.tvUcode = tvUcode;
    this.layoutRegion = layoutRegion;
    this.ivCountryIcon = ivCountryIcon;
    this.tvCountryName = tvCountryName;
    this.layoutGender = layoutGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvGender = tvGender;
    this.genderArrow = genderArrow;
    this.layoutBirthday = layoutBirthday;
    this.tvAge = tvAge;
    this.layoutVoice = layoutVoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditProfileInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view. For example, if
    // tv_signature is absent, the three earlier IDs pass, id stays at R.id.tv_signature, and the
    // twelve later IDs are never looked up.
    int id;
    missingId: {
      id = R.id.layout_nick_name;
      LinearLayout layoutNickName = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.layout_signature;
      LinearLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.layout_ucode;
      LinearLayout layoutUcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutUcode == null) {
        break missingId;
      }

      id = R.id.tv_ucode;
      TextView tvUcode = ViewBindings.findChildViewById(rootView, id);
      if (tvUcode == null) {
        break missingId;
      }

      id = R.id.layout_region;
      LinearLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.iv_country_icon;
      ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      // tv_gender and tv_gender_title are separate IDs and both must exist. A view with either ID
      // that is not a TextView throws ClassCastException at its assignment rather than reaching
      // the null check.
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.gender_arrow;
      ImageView genderArrow = ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      // Arguments are positional and many share a type. Reordering them here would silently swap
      // fields such as tvNickName and tvSignature without a compile error.
      return new IncludeEditProfileInfoBinding(rootView, layoutNickName, tvNickName, layoutSignature, tvSignature, layoutUcode, tvUcode, layoutRegion, ivCountryIcon, tvCountryName, layoutGender, tvGenderTitle, tvGender, genderArrow, layoutBirthday, tvAge, layoutVoice);
    }
    // getResourceName yields the package:type/name form. It throws Resources.NotFoundException
    // itself if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
