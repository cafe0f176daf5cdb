/*
 * Wraps the chat layout: it inflates the layout resource and resolves sixteen required child views
 * by ID into final public fields, with the root kept as a ConstraintLayout. Both inflate overloads
 * end in bind, which can also be called on a view tree that already exists. bind runs its lookups
 * in a fixed order and stops at the first absent ID, reporting it by resource name in a
 * NullPointerException. The fields are set once, so a binding stays tied to the one tree it was
 * built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallefen.app.R;
import com.zallefen.app.base.view.FloatHeartView;
import com.zallefen.app.base.view.KeyboardLayout;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the passed root to this type, so a
   * layout whose root is anything else fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final RelativeLayout chatContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView newMessageTip;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final View maskView;

  @NonNull
  public final FloatHeartView floatHeartView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final FrameLayout emojiContainer;

  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardLayout keyboardLayout,
      @NonNull RelativeLayout chatContent,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView chatRecyclerView,
      @NonNull TextView newMessageTip,
      @NonNull ImageView avatarView,
      @NonNull ProgressBar loadingView,
      @NonNull View maskView,
      @NonNull FloatHeartView floatHeartView,
      @NonNull EditText editInput,
      @NonNull TextView btnSend,
      @NonNull ImageView btnImage,
      @NonNull ImageView btnGift,
      @NonNull ImageView btnEmoji,
      @NonNull ImageView btnCall,
      @NonNull FrameLayout emojiContainer) {
    this.rootView = rootView;
    this.keyboardLayout = keyboardLayout;
    this.chatContent = chatContent;
    this.refreshLayout = refreshLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.newMessageTip = newMessageTip;
    this.avatarView = avatarView;
    this.loadingView = loadingView;
    this.maskView = maskView;
    this.floatHeartView = floatHeartView;
    this.editInput = editInput;
    this.btnSend = btnSend;
    this.btnImage = btnImage;
    this.btnGift = btnGift;
    this.btnEmoji = btnEmoji;
    this.btnCall = btnCall;
    this.emojiContainer = emojiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and layout attributes declared on it get
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_chat, parent, false);
    // Attaching is done by hand; with attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the children of
   * rootView and their descendants but never matches rootView itself.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor call and falls to the error path with id
    // still set to the failed lookup; reaching the return means all sixteen lookups succeeded.
    missingId: {
      id = R.id.keyboard_layout;
      // The generic result takes the local's declared type, so a view that has this ID but another
      // class throws ClassCastException at this assignment instead of taking the null path.
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.chat_content;
      RelativeLayout chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_message_tip;
      TextView newMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTip == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.float_heart_view;
      FloatHeartView floatHeartView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeartView == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      // Checks run top to bottom, so if both btn_gift and btn_call are absent, the message names
      // btn_gift and btn_call is never looked up.
      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      FrameLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, after
      // every lookup has passed.
      return new ChatFragmentBinding((ConstraintLayout) rootView, keyboardLayout, chatContent, refreshLayout, chatRecyclerView, newMessageTip, avatarView, loadingView, maskView, floatHeartView, editInput, btnSend, btnImage, btnGift, btnEmoji, btnCall, emojiContainer);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
