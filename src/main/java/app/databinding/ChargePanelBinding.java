/*
 * Binds the four child views of the coin charge panel layout into final fields: a button, a list,
 * a balance text and a title. inflate creates the layout and defers to bind, which can also wrap a
 * root inflated elsewhere. bind fails fast with an exception naming the first id it cannot find,
 * so every field of a returned binding is set.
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

public final class ChargePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeButton;

  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final TextView panelBalance;

  @NonNull
  public final TextView title;

  private ChargePanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeButton,
      @NonNull RecyclerView chargeList, @NonNull TextView panelBalance, @NonNull TextView title) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
    this.chargeList = chargeList;
    this.panelBalance = panelBalance;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens below, and
    // only when it is asked for, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.zallefen_layout_panel_chage_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargePanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order charge_btn, charge_list, charge_panel_yue, charge_title. A break
    // leaves id on the one that failed, and the code after the block reports it.
    missingId: {
      id = R.id.charge_btn;
      TextView chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.charge_list;
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.charge_panel_yue;
      TextView panelBalance = ViewBindings.findChildViewById(rootView, id);
      if (panelBalance == null) {
        break missingId;
      }

      id = R.id.charge_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four views found. The cast requires the root to be a
      // ConstraintLayout.
      return new ChargePanelBinding((ConstraintLayout) rootView, chargeButton, chargeList,
          panelBalance, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
