/*
 * Exposes the block list screen's views: a back button, the list, an empty-state container, a
 * pull-to-refresh wrapper, a title and a toolbar. inflate creates the tree from the block list
 * layout and hands it to bind, which can also be called on a tree inflated elsewhere. bind looks
 * up the six children in order and throws on the first one missing. So no field of a returned
 * object is null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlockListBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it. It is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView blockingList;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Typed as the refresh library's class, so the view at refreshLayout in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private BlockListBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
      @NonNull RecyclerView blockingList, @NonNull FrameLayout emptyContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.back = back;
    this.blockingList = blockingList;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the caller must attach the returned root itself.
   */
  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false. When attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and the first missing view ends the block. For example, if
   * empty_container is absent, back and blocking_list are resolved, and id is left at
   * R.id.empty_container for the error message.
   */
  @NonNull
  public static BlockListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blocking_list;
      RecyclerView blockingList = ViewBindings.findChildViewById(rootView, id);
      if (blockingList == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic result is cast at this assignment. A view with this id but of a different
      // class throws ClassCastException rather than breaking out.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // title is looked up with R.id.title, not an id from the app's R, so the layout
      // must declare that library id.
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

      // This runs only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BlockListBinding((ConstraintLayout) rootView, back, blockingList, emptyContainer,
          refreshLayout, title, toolbar);
    }
    // Reached only by a break, with id naming the lookup that returned null. getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
