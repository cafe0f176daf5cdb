/*
 * Wraps the first charge panel layout, whose only looked-up child is a FirstChargeView. The
 * ConstraintLayout root is exposed both through getRoot and as the container field. Only the
 * three-argument inflate is offered: it inflates, attaches if asked to, and passes the root to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.lottery.FirstChargeView;

public final class FirstChargePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FirstChargeView chargeView;

  @NonNull
  public final ConstraintLayout container;

  private FirstChargePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FirstChargeView chargeView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.chargeView = chargeView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout parameters. Attaching happens below on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.zallefen_layout_panel_first_charge_ac_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargePanelBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so the exception after the block always names
    // first_charge_view.
    missingId: {
      id = R.id.first_charge_view;
      FirstChargeView chargeView = ViewBindings.findChildViewById(rootView, id);
      if (chargeView == null) {
        break missingId;
      }

      // The root view itself doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container and rootView are the same object, so changes made through either affect the one
      // root view.
      return new FirstChargePanelBinding((ConstraintLayout) rootView, chargeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
