/*
 * Collects the eight child views of the rating dialog layout into final fields under a FrameLayout
 * root. Among them are a third-party BaseRatingBar and a ConstraintLayout Guideline. inflate
 * creates the view tree and hands it to bind, and bind may also be called directly on a root
 * inflated elsewhere. Lookups run in the order of the fields. The first one that comes back null
 * ends the search, and an exception names its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.willy.ratingbar.BaseRatingBar;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  /**
   * A Guideline is a layout helper rather than visible content, yet it is still required: bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headText;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the library's BaseRatingBar, so the view found under ratingBar must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  private RateDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView descText, @NonNull Guideline guideline, @NonNull TextView headText,
      @NonNull ImageView image, @NonNull BaseRatingBar ratingBar, @NonNull TextView title,
      @NonNull TextView toBuy) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descText = descText;
    this.guideline = guideline;
    this.headText = headText;
    this.image = image;
    this.ratingBar = ratingBar;
    this.title = title;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the dialog view is created detached, with no parent supplying
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below when it is asked
    // for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup is tested, so a break reports the first gap. For
    // example, if ratingBar is missing, closed through imageView are found first and the exception
    // names ratingBar.
    missingId: {
      id = R.id.closed;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The cast requires the root to be a FrameLayout,
      // not a ConstraintLayout as in the other dialogs.
      return new RateDialogBinding((FrameLayout) rootView, closeButton, descText, guideline,
          headText, image, ratingBar, title, toBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
