/*
 * Binds the activity layout that hosts a fragment container under a toolbar with a back image,
 * exposing these as typed fields. inflate creates the layout and delegates to bind. bind looks up
 * the three children in order and either returns a complete binding or throws with the name of the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ActivityMatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is held here; any fragment placed in it is not tracked by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragmentMatch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityMatchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentMatch, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.fragmentMatch = fragmentMatch;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root its layout params; the addView
    // below attaches it at most once and needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view; e.g. with
    // toolbar absent, fragment_match has been found and toolbar is reported.
    missingId: {
      id = R.id.fragment_match;
      FragmentContainerView fragmentMatch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMatch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMatchFragmentBinding((ConstraintLayout) rootView, fragmentMatch, toolbar,
          toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
