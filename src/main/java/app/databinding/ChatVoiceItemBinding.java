/*
 * Holds typed references to the views of one voice message row in a chat list. Only the
 * three-argument inflate is offered, so a caller always names the parent and whether to attach.
 * Both that path and a direct call to bind check five ids in a fixed order. The holder is built
 * only when all five are found, and otherwise an exception names the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ChatVoiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * A nested RelativeLayout distinct from the root. bind finds it by its own id rather than
   * reusing rootView.
   */
  @NonNull
  public final RelativeLayout voiceLayout;

  @NonNull
  public final TextView timeLength;

  @NonNull
  public final ImageView voiceTips;

  private ChatVoiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImage,
      @NonNull ImageView voiceIcon, @NonNull RelativeLayout voiceLayout,
      @NonNull TextView timeLength, @NonNull ImageView voiceTips) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.voiceIcon = voiceIcon;
    this.voiceLayout = voiceLayout;
    this.timeLength = timeLength;
    this.voiceTips = voiceTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the row take the parent's layout
    // parameters without being added to it. addView below adds the row only on request, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id set to that view's id. The checks
    // run top to bottom, so if chat_voice_icon and chat_voice_tips are both missing, only
    // chat_voice_icon is reported.
    missingId: {
      id = R.id.chat_voice_error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.chat_voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.chat_voice_layout;
      RelativeLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_voice_time_length;
      TextView timeLength = ViewBindings.findChildViewById(rootView, id);
      if (timeLength == null) {
        break missingId;
      }

      id = R.id.chat_voice_tips;
      ImageView voiceTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceTips == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The cast requires the inflated root to
      // be a RelativeLayout.
      return new ChatVoiceItemBinding((RelativeLayout) rootView, errorImage, voiceIcon, voiceLayout,
          timeLength, voiceTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
