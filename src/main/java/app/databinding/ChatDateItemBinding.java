/*
 * Binds the three views of a chat list row built from the weak message layout: a date text, a head
 * image and a message text. Only the three-argument inflate exists, so a caller always names the
 * parent and the attach choice. bind does the lookups and never returns a binding with any view
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;

public final class ChatDateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final TextView message;

  private ChatDateItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull FCHeadImageView head, @NonNull TextView message) {
    this.rootView = rootView;
    this.date = date;
    this.head = head;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters. addView below runs only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_weak_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chat_weak_date, chat_weak_head, chat_weak_msg. A break leaves id on
    // the first one missing, and only that one is named in the exception.
    missingId: {
      id = R.id.chat_weak_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.chat_weak_head;
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.chat_weak_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached with all three views found. The cast requires the row root to be a RelativeLayout.
      return new ChatDateItemBinding((RelativeLayout) rootView, date, head, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
