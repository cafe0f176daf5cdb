/*
 * Ties a region list screen to typed fields: a toolbar with back button, title, a right-hand text
 * button and a divider line, a RecyclerView of regions, a SortSlideBar beside it and a frame for
 * an empty state. inflate builds the tree and calls bind, which finds eight children by id in a
 * fixed order and passes them with the root to the private constructor. If any lookup fails, bind
 * throws and no instance is made, so the public fields are never null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.SortSlideBar;

public final class RegionListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SortSlideBar regionBar;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivLine;

  private RegionListActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
      @NonNull FrameLayout emptyContainer, @NonNull SortSlideBar regionBar,
      @NonNull RecyclerView regionList, @NonNull TextView rightBtn, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull View toolbarDivLine) {
    this.root = root;
    this.back = back;
    this.emptyContainer = emptyContainer;
    this.regionBar = regionBar;
    this.regionList = regionList;
    this.rightBtn = rightBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivLine = toolbarDivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_region_list, parent, false);
    if (attachToParent) {
      // addView runs only on request; with false the caller decides where the returned root goes.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its declared type, so a child of another type throws
   * ClassCastException instead of the missing-view error; the root must be a ConstraintLayout.
   */
  @NonNull
  public static RegionListActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: all lookups succeed up to title and toolbar is absent, so id is R.id.toolbar at the
    // break and the message names toolbar.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.region_bar;
      SortSlideBar regionBar = ViewBindings.findChildViewById(rootView, id);
      if (regionBar == null) {
        break missingId;
      }

      id = R.id.region_list;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_div_line;
      View toolbarDivLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivLine == null) {
        break missingId;
      }

      return new RegionListActivityBinding((ConstraintLayout) rootView, back, emptyContainer,
          regionBar, regionList, rightBtn, title, toolbar, toolbarDivLine);
    }
    // Maps the id to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
