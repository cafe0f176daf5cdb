/*
 * Binds a tip notification view whose root is a HorizontalScrollView holding a frame, an icon and
 * a text view. inflate builds the layout and hands the root to bind. bind looks up the three
 * children in order and throws, naming the id, as soon as one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;

public final class ViewTipNotifyBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FCImageView icon;

  @NonNull
  public final TextView text;

  private ViewTipNotifyBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull FCImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens through addView and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_view_tip_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root is returned detached, without layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      FCImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView for this cast to succeed.
      return new ViewTipNotifyBinding((HorizontalScrollView) rootView, frameLayout, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
