/*
 * Wraps the banner layout: one image view found by id, plus the root exposed a second time as
 * rootContainer. inflate builds the tree and hands it to bind, which throws a NullPointerException
 * naming image_view if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FCImageView imageView;

  /**
   * The same object as root. It comes from casting rootView rather than from a lookup, because
   * findChildViewById searches only below rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private BannerLayoutBinding(@NonNull ConstraintLayout root, @NonNull FCImageView imageView,
      @NonNull ConstraintLayout rootContainer) {
    this.root = root;
    this.imageView = imageView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_view_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      FCImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and this step cannot break out of the block.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new BannerLayoutBinding((ConstraintLayout) rootView, imageView, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
