/*
 * Keeps typed references to the views of the chat card layout, so callers can read and update them
 * without repeated lookups. A caller either inflates the layout with inflate, which hands the new
 * view to bind, or passes an already inflated view straight to bind. bind finds each required
 * child by ID in a fixed order and builds the immutable holder only when all nine are found. The
 * first child that is not found stops the search and is reported by resource name in a
 * NullPointerException. getRoot and the rootContainer field refer to the same ConstraintLayout
 * object.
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
import com.zallefen.app.base.view.IconTextBtn;
import com.zallefen.pictureservice.view.FCImageView;

public final class ChatOpposeCardBinding implements ViewBinding {
  /**
   * Holds the same object as rootContainer, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FCImageView head;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  @NonNull
  public final IconTextBtn sexAge;

  @NonNull
  public final TextView signature;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeText;

  /**
   * Private, so instances come only from bind, which has already null-checked every child view it
   * passes.
   */
  private ChatOpposeCardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull FCImageView head,
      @NonNull LinearLayout info, @NonNull TextView name, @NonNull IconTextBtn sexAge,
      @NonNull TextView signature, @NonNull ImageView vipIcon, @NonNull ImageView likeIcon,
      @NonNull ConstraintLayout likeLayout, @NonNull TextView likeText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.head = head;
    this.info = info;
    this.name = name;
    this.sexAge = sexAge;
    this.signature = signature;
    this.vipIcon = vipIcon;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatOpposeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attachToRoot
    // is false, so the view is not attached at this point.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_oppize_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOpposeCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root fills rootContainer, so this cast runs before any lookup; a root of another type
      // throws ClassCastException here instead of producing the missing-ID message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Each ID is stored in id before its lookup, so after a break id still names the view that
      // was not found. For example, if only like_text is absent, the first eight lookups succeed
      // and the message names like_text.
      id = R.id.chat_oppoze_card_head;
      // The lookup is generic, and its result is cast to the declared type on assignment. A view
      // with this ID but of another class therefore throws ClassCastException rather than being
      // reported as missing.
      FCImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_sex_age;
      IconTextBtn sexAge = ViewBindings.findChildViewById(rootView, id);
      if (sexAge == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      return new ChatOpposeCardBinding((ConstraintLayout) rootView, rootContainer, head, info, name,
          sexAge, signature, vipIcon, likeIcon, likeLayout, likeText);
    }
    // Reached only through a break; getResourceName turns the failed ID into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
