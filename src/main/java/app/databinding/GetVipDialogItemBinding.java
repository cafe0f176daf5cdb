/*
 * Gives typed access to a list item layout of the get-VIP dialog: a head image, a content layout,
 * and title and description texts under a ConstraintLayout root. inflate parses the layout
 * unattached, optionally adds it to the parent, then calls bind. bind looks up each required child
 * in a fixed order and either builds the binding or throws NullPointerException naming the first
 * missing id.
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

public final class GetVipDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView membershipDesc;

  @NonNull
  public final TextView membershipTitle;

  @NonNull
  public final ConstraintLayout container;

  private GetVipDialogItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView headImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView membershipDesc, @NonNull TextView membershipTitle,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.contentLayout = contentLayout;
    this.membershipDesc = membershipDesc;
    this.membershipTitle = membershipTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GetVipDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVipDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself, so bind receives the ConstraintLayout it
    // casts; attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_get_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVipDialogItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names the failed view: if
      // mb_desc is missing, head and layout were found, id holds R.id.mb_desc, and the exception
      // reports that name.
      id = R.id.head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mb_desc;
      TextView membershipDesc = ViewBindings.findChildViewById(rootView, id);
      if (membershipDesc == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView membershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipTitle == null) {
        break missingId;
      }

      // container is the root view cast again, so container and getRoot() return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new GetVipDialogItemBinding((ConstraintLayout) rootView, headImage, contentLayout,
          membershipDesc, membershipTitle, container);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
