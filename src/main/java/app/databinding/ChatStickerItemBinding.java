/*
 * Wraps a sticker layout whose root view is itself the FCImageView, so bind only casts the root
 * and no child lookup is done; root and sticker end up as the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ChatStickerItemBinding implements ViewBinding {
  @NonNull
  private final FCImageView root;

  @NonNull
  public final FCImageView sticker;

  private ChatStickerItemBinding(@NonNull FCImageView rootView, @NonNull FCImageView sticker) {
    this.root = rootView;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public FCImageView getRoot() {
    return root;
  }

  @NonNull
  public static ChatStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from it
    // without adding the view; addView then attaches it once, only when requested.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_sticker, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not an FCImageView fails here with ClassCastException, not with the
    // missing-id error the other bindings raise.
    FCImageView sticker = (FCImageView) rootView;

    return new ChatStickerItemBinding((FCImageView) rootView, sticker);
  }
}
