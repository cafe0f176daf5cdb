/*
 * Holds the views of the gold award dialog layout. inflate reads the layout into a FrameLayout
 * root and passes it to bind, which looks up six required children by id inside a labelled block.
 * The first lookup that returns null breaks out with id still set to that view's id. The code
 * after the block turns that id into a resource name for a NullPointerException. On success every
 * view is kept in a final field for callers.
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

import com.zallefen.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoldAwardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView takeItView;

  @NonNull
  public final TextView title;

  private GoldAwardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull Guideline guideline, @NonNull ImageView iconView, @NonNull ImageView imageView,
      @NonNull TextView takeItView, @NonNull TextView title) {
    this.root = rootView;
    this.description = description;
    this.guideline = guideline;
    this.iconView = iconView;
    this.imageView = imageView;
    this.takeItView = takeItView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoldAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added below at most once, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zallefen_layout_dialog_gold_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldAwardDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names exactly the missing view; for
    // example, if icon_view is absent, desc and guideline were found and the message names
    // icon_view.
    int id;
    missingId: {
      id = R.id.desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.take_it_view;
      TextView takeItView = ViewBindings.findChildViewById(rootView, id);
      if (takeItView == null) {
        break missingId;
      }

      // The title id comes from the AIHelp library's resources
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast assumes the layout's top element
      // is a FrameLayout.
      return new GoldAwardDialogBinding((FrameLayout) rootView, description, guideline, iconView,
          imageView, takeItView, title);
    }
    // getResourceName gives a package:type/entry string, which makes the message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
