/*
 * Ties the rating panel layout to typed fields: a rating bar, its description, a chip group for
 * tags, a text view and two text buttons in a bottom row. inflate builds the tree and calls bind,
 * which looks up six children by id and also exposes the root a second time as container. A
 * missing child stops bind with an exception, so an instance always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zallefen.app.R;

public final class RatingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingDesc;

  /**
   * Same object as the root: bind assigns the root view here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ChipGroup tagLayout;

  @NonNull
  public final TextView textView;

  private RatingPanelBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomBtnLayout,
      @NonNull TextView cancel, @NonNull TextView commit, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingDesc, @NonNull LinearLayout container, @NonNull ChipGroup tagLayout,
      @NonNull TextView textView) {
    this.root = root;
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancel = cancel;
    this.commit = commit;
    this.ratingBar = ratingBar;
    this.ratingDesc = ratingDesc;
    this.container = container;
    this.tagLayout = tagLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_panel_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent id ends the labeled block; for example, a
   * missing commit after cancel was found leaves id at R.id.commit for the message.
   */
  @NonNull
  public static RatingPanelBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_btn_layout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingDesc;
      TextView ratingDesc = ViewBindings.findChildViewById(rootView, id);
      if (ratingDesc == null) {
        break missingId;
      }

      // No lookup here: the cast root serves as container, so a root that is not a LinearLayout
      // fails at this line with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tag_layout;
      ChipGroup tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RatingPanelBinding((LinearLayout) rootView, bottomBtnLayout, cancel, commit,
          ratingBar, ratingDesc, container, tagLayout, textView);
    }
    // Resolves the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
