/*
 * Binds a FrameLayout root to a container, an image and a text view, either by inflating the
 * layout or by binding an existing one. bind throws NullPointerException with the resource name of
 * the first missing ID among the three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ItemLotteryStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView textView;

  private ItemLotteryStartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout startContainer,
      @NonNull ImageView startImage,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.startContainer = startContainer;
    this.startImage = startImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to inflate, which would return the parent. It is done with addView so
    // bind sees the item root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.zallefen_layout_item_lottery_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_container;
      FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      // text_view is the last ID checked, so reaching the constructor means all three were found.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast comes last; a root of another class throws ClassCastException only
      // after every child lookup succeeds.
      return new ItemLotteryStartBinding((FrameLayout) rootView, startContainer, startImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
