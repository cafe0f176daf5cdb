/*
 * Binds a panel layout whose root is a FrameLayout holding one required FrameLayout child; inflate
 * and bind follow the same path as the other bindings, failing with a NullPointerException if the
 * child ID is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class EmojiPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatboxRoomEmojiGroup;

  private EmojiPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatboxRoomEmojiGroup) {
    this.rootView = rootView;
    this.chatboxRoomEmojiGroup = chatboxRoomEmojiGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always names chatbox_room_emoji_group; a root carrying
      // this ID itself does not count, since the search never inspects the root.
      id = R.id.chatbox_room_emoji_group;
      FrameLayout chatboxRoomEmojiGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatboxRoomEmojiGroup == null) {
        break missingId;
      }

      // Casts to FrameLayout to match getRoot's return type; a root of another class throws
      // ClassCastException.
      return new EmojiPanelBinding((FrameLayout) rootView, chatboxRoomEmojiGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
