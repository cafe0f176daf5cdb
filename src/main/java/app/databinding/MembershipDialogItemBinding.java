/*
 * Binds one item of the membership dialog list: a head image, a top background, a title, a
 * description and two nested containers, with the root also exposed as container. inflate builds
 * the item tree and calls bind. bind resolves six children in order and throws a
 * NullPointerException naming the first missing id. Otherwise it returns an object whose fields
 * are all set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class MembershipDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as root, cast from rootView rather than looked up.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from R.id.main_layout. The field named mainLayout holds R.id.layout instead. Check both
   * ids when changing either view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBackground;

  private MembershipDialogItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull TextView description, @NonNull ImageView head, @NonNull LinearLayout mainLayout,
      @NonNull TextView title, @NonNull ImageView topBackground) {
    this.root = root;
    this.container = container;
    this.contentLayout = contentLayout;
    this.description = description;
    this.head = head;
    this.mainLayout = mainLayout;
    this.title = title;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent given, the caller must attach the returned root itself.
   */
  @NonNull
  public static MembershipDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static MembershipDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and the first null ends the block. For example, if mb_desc is
   * absent, head, layout and main_layout are resolved first, and the exception names mb_desc.
   */
  @NonNull
  public static MembershipDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      // R.id.layout goes to mainLayout, a LinearLayout. If the view with that id has another
      // class, ClassCastException is thrown here.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // R.id.main_layout goes to contentLayout, a RelativeLayout.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mb_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This sits between lookups but sets no id, so a later failure still reports the id of the
      // lookup that failed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.top_background;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      return new MembershipDialogItemBinding((ConstraintLayout) rootView, container, contentLayout,
          description, head, mainLayout, title, topBackground);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException if the id is
    // unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
