/*
 * Binds a layout with a ConstraintLayout root and six required children: an ImageView, a
 * LinearLayout and four TextViews. Both inflate overloads inflate without attaching, add the root
 * to the parent on request, and end in bind. bind resolves each child by ID and builds the
 * instance through the private constructor only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class GenderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView maleButton;

  @NonNull
  public final TextView femaleButton;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView nextButton;

  private GenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView maleButton,
      @NonNull TextView femaleButton,
      @NonNull LinearLayout birthdayLayout,
      @NonNull TextView birthdayText,
      @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.maleButton = maleButton;
    this.femaleButton = femaleButton;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets layout attributes on the root take
    // effect while the returned view is still the layout's own root.
    View root = inflater.inflate(R.layout.zallefen_layout_gender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after the block share the name missingId; labels live in a
    // separate namespace in Java, so the two do not clash.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.male_button;
      TextView maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.female_button;
      TextView femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      // birthdayLayout and birthdayText are resolved separately by ID; binding does not depend on
      // one being inside the other.
      id = R.id.birthday_layout;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The constructor only stores references; it adds no listeners and changes no view state.
      return new GenderFragmentBinding((ConstraintLayout) rootView, backButton, maleButton, femaleButton, birthdayLayout, birthdayText, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
