/*
 * Inflates or wraps the lottery panel layout and exposes its one required child, a LotteryView, as
 * a final field. Both inflate overloads end in bind, which looks the child up and throws if it is
 * absent, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.lottery.LotteryView;

public final class LotteryPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LotteryView lotteryView;

  private LotteryPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout,
      @NonNull LotteryView lotteryView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.lotteryView = lotteryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; attaching happens by
    // hand below, and doing that with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zallefen_layout_lottery_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      // rootView and rootLayout refer to the same FrameLayout. A root of any other type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new LotteryPanelBinding((FrameLayout) rootView, (FrameLayout) rootView, lotteryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
