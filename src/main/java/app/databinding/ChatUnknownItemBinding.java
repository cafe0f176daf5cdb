/*
 * Wraps a list item layout whose root is itself a single TextView, so there are no children to
 * look up and bind cannot fail on a missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallefen.app.R;

public final class ChatUnknownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChatUnknownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUnknownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUnknownItemBinding bind(@NonNull View rootView) {
    // Explicit null check despite the @NonNull annotation. Without it, the cast below would accept
    // null and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new ChatUnknownItemBinding((TextView) rootView);
  }
}
