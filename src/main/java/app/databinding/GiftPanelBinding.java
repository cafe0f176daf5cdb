/*
 * Binds the gift panel layout to typed references. inflate builds the tree from its layout
 * resource, and bind resolves four required descendants by id, stopping at the first one that is
 * absent. The content layout is not looked up but taken from the root, so it and getRoot return
 * the same view object. The short inflate overload passes no parent and no attach, which leaves
 * placement to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.rd.PageIndicatorView;

/**
 * Holds the views of zallefen_layout_panel_gift. bind either fills every field or throws, so the
 * fields are never null and are fixed once constructed.
 */
public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView iconCharge;

  @NonNull
  public final TextView iconRemain;

  @NonNull
  public final PageIndicatorView pageIndicator;

  private GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView giftList,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView iconCharge,
      @NonNull TextView iconRemain, @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.contentLayout = contentLayout;
    this.iconCharge = iconCharge;
    this.iconRemain = iconRemain;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so whoever adds it to
    // a container supplies them or gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_panel_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast here instead of looked
      // up. The cast comes before icon_charge is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException before any later id is tested.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_charge;
      TextView iconCharge = ViewBindings.findChildViewById(rootView, id);
      if (iconCharge == null) {
        break missingId;
      }

      id = R.id.icon_remain;
      TextView iconRemain = ViewBindings.findChildViewById(rootView, id);
      if (iconRemain == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new GiftPanelBinding((ConstraintLayout) rootView, giftList, contentLayout, iconCharge,
          iconRemain, pageIndicator);
    }
    // Example: a tree lacking icon_remain passes the gift_list and icon_charge checks, breaks with
    // id set to R.id.icon_remain, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
