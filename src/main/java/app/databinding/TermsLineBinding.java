/*
 * Holds the views of a single terms line layout: a LinearLayout root holding a TextView and an
 * ImageView. inflate reads the layout and calls bind. bind finds both children by id and throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView termslineText;

  @NonNull
  public final ImageView termslineView;

  private TermsLineBinding(@NonNull LinearLayout rootView, @NonNull TextView termslineText,
      @NonNull ImageView termslineView) {
    this.root = rootView;
    this.termslineText = termslineText;
    this.termslineView = termslineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TermsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; addView attaches the view once when attachToParent
    // is true, and the returned binding wraps the same root either way.
    View root = inflater.inflate(R.layout.zallefen_layout_view_termsline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsLineBinding bind(@NonNull View rootView) {
    // Lookups run text first, then image; id keeps the current one so the message after a break
    // names it, e.g. termsline_view when only the text exists.
    int id;
    missingId: {
      id = R.id.termsline_text;
      TextView termslineText = ViewBindings.findChildViewById(rootView, id);
      if (termslineText == null) {
        break missingId;
      }

      id = R.id.termsline_view;
      ImageView termslineView = ViewBindings.findChildViewById(rootView, id);
      if (termslineView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new TermsLineBinding((LinearLayout) rootView, termslineText, termslineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
