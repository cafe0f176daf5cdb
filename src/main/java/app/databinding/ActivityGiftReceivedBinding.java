/*
 * Binds the received gifts screen: a toolbar, a back image, a recycler view and an empty container
 * under a ConstraintLayout root. inflate delegates to bind after optional attachment. bind either
 * finds all four views and builds the binding, or stops at the first absent one and throws
 * NullPointerException with that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class ActivityGiftReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Required like the other fields, so bind fails if the layout lacks it.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  private ActivityGiftReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate lands here with a null parent and false, so the root has no parent
    // and no parent layout params.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_gift_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftReceivedBinding bind(@NonNull View rootView) {
    int id;
    // back_button is checked only after toolbar is found. A layout lacking both reports toolbar,
    // since the first break ends the search.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // All four views were found, so the fields are assigned once and never change.
      return new ActivityGiftReceivedBinding((ConstraintLayout) rootView, toolbar, backButton, recyclerView, emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
