/*
 * Binds a chat text list item, a RelativeLayout that holds the message text and an error image.
 * Only the three-argument inflate exists, so callers always have to give a parent and say whether
 * to attach. bind stops at the first child it cannot find and reports that child's id.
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

public final class ChatTextItemBinding implements ViewBinding {
  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView chatTextErrorImage;

  @NonNull
  private final RelativeLayout rootView;

  private ChatTextItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatText,
      @NonNull ImageView chatTextErrorImage) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.chatTextErrorImage = chatTextErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // addView below attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextItemBinding bind(@NonNull View rootView) {
    int id;
    // If chat_text is missing, the error names it and chat_text_error_image is never looked up.
    missingId: {
      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_text_error_image;
      ImageView chatTextErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatTextErrorImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ChatTextItemBinding((RelativeLayout) rootView, chatText, chatTextErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
