/*
 * Gives typed access to the five child views of the recharge prompt dialog layout. Both inflate
 * overloads end in bind, and bind can also be called directly on a root that was inflated
 * elsewhere. bind resolves every child by id before it builds the holder. A missing view stops it
 * with an exception naming that id, so a binding that is returned never holds a null reference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class RechargeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with ClassCastException, but only after all five children have been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rechargeImage;

  private RechargeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView descText, @NonNull RecyclerView rechargeList, @NonNull TextView titleText,
      @NonNull ImageView rechargeImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descText = descText;
    this.rechargeList = rechargeList;
    this.titleText = titleText;
    this.rechargeImage = rechargeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the view is created detached, and no parent supplies its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout parameters and attaching
    // is done by hand below. With attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.zallefen_layout_dialog_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it is tested, and break jumps past the return with id still
    // naming the first view not found. For example, if recharge_desc is absent, the search stops
    // there and recharge_recyclerview is never looked up.
    missingId: {
      id = R.id.recharge_closed;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recharge_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recharge_view;
      ImageView rechargeImage = ViewBindings.findChildViewById(rootView, id);
      if (rechargeImage == null) {
        break missingId;
      }

      return new RechargeDialogBinding((ConstraintLayout) rootView, closeButton, descText,
          rechargeList, titleText, rechargeImage);
    }
    // Turns the numeric id into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
