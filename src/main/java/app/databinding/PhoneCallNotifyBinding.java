/*
 * Provides typed references to the ten child views of the phone call notify activity layout. These
 * are background and icon images, title and description texts, cancel and ok buttons with an ok
 * animation view, two user head animation views and an experience card. Both inflate overloads
 * funnel into bind, which looks up each id in a fixed order inside a labeled block. Only when all
 * ten are found does it build the binding. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import com.zallefen.pictureservice.view.FCImageView;

public final class PhoneCallNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgImage and notifyIcon are typed as FCImageView, and the result of findChildViewById is
   * assigned to that type. A plain ImageView carrying these ids would therefore fail with
   * ClassCastException.
   */
  @NonNull
  public final FCImageView bgImage;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final ImageView okAnimView;

  @NonNull
  public final TextView notifyDesc;

  @NonNull
  public final FCImageView notifyIcon;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final ImageView userHeadAnim1;

  @NonNull
  public final ImageView userHeadAnim2;

  @NonNull
  public final ConstraintLayout experienceCard;

  private PhoneCallNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView bgImage,
      @NonNull ImageView cancelButton, @NonNull ImageView okButton, @NonNull ImageView okAnimView,
      @NonNull TextView notifyDesc, @NonNull FCImageView notifyIcon,
      @NonNull TextView notifyTitle, @NonNull ImageView userHeadAnim1,
      @NonNull ImageView userHeadAnim2, @NonNull ConstraintLayout experienceCard) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.okAnimView = okAnimView;
    this.notifyDesc = notifyDesc;
    this.notifyIcon = notifyIcon;
    this.notifyTitle = notifyTitle;
    this.userHeadAnim1 = userHeadAnim1;
    this.userHeadAnim2 = userHeadAnim2;
    this.experienceCard = experienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the view is inflated detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_phone_call_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallNotifyBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. For example, if btn_ok_anim_view is missing,
    // bg_image, btn_cancel and btn_ok are found, the fourth lookup breaks out and the message
    // names btn_ok_anim_view.
    missingId: {
      id = R.id.bg_image;
      FCImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.btn_ok_anim_view;
      ImageView okAnimView = ViewBindings.findChildViewById(rootView, id);
      if (okAnimView == null) {
        break missingId;
      }

      id = R.id.notify_desc;
      TextView notifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (notifyDesc == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      FCImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_1;
      ImageView userHeadAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnim1 == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_2;
      ImageView userHeadAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnim2 == null) {
        break missingId;
      }

      // experienceCard is a nested ConstraintLayout, distinct from rootView. It is the last
      // lookup, so it is reported only when all nine earlier views exist.
      id = R.id.view_experience_card;
      ConstraintLayout experienceCard = ViewBindings.findChildViewById(rootView, id);
      if (experienceCard == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new PhoneCallNotifyBinding((ConstraintLayout) rootView, bgImage, cancelButton, okButton,
          okAnimView, notifyDesc, notifyIcon, notifyTitle, userHeadAnim1, userHeadAnim2,
          experienceCard);
    }
    // Converts the numeric id into its package-qualified resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
