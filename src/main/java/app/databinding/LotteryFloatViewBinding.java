/*
 * Binds a FrameLayout root to eight children: a float entry container, a first-charge entry with
 * icon and countdown text, and a lottery entry with a FrameAnimView, a countdown text and a done
 * image. bind requires all eight, including the project's own FrameAnimView class, and throws
 * NullPointerException naming the first missing ID. Both inflate overloads build the tree and hand
 * it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.base.view.FrameAnimView;

public final class LotteryFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout floatEntry;

  @NonNull
  public final FrameLayout firstChargeEntry;

  @NonNull
  public final ImageView firstChargeIcon;

  @NonNull
  public final TextView firstChargeCountDownText;

  @NonNull
  public final FrameLayout lotteryEntry;

  /**
   * Project view class. The layout must declare this ID on a FrameAnimView or a subclass, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final FrameAnimView frameAnimView;

  /**
   * Separate from firstChargeCountDownText though both are TextViews; each needs its own ID in the
   * layout.
   */
  @NonNull
  public final TextView lotteryCountDownText;

  @NonNull
  public final ImageView lotteryDoneView;

  private LotteryFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout floatEntry,
      @NonNull FrameLayout firstChargeEntry,
      @NonNull ImageView firstChargeIcon,
      @NonNull TextView firstChargeCountDownText,
      @NonNull FrameLayout lotteryEntry,
      @NonNull FrameAnimView frameAnimView,
      @NonNull TextView lotteryCountDownText,
      @NonNull ImageView lotteryDoneView) {
    this.rootView = rootView;
    this.floatEntry = floatEntry;
    this.firstChargeEntry = firstChargeEntry;
    this.firstChargeIcon = firstChargeIcon;
    this.firstChargeCountDownText = firstChargeCountDownText;
    this.lotteryEntry = lotteryEntry;
    this.frameAnimView = frameAnimView;
    this.lotteryCountDownText = lotteryCountDownText;
    this.lotteryDoneView = lotteryDoneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the returned view is this layout's root and not
    // the parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zallefen_layout_lottery_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryFloatViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first ID that was not found.
    int id;
    missingId: {
      id = R.id.float_entry;
      FrameLayout floatEntry = ViewBindings.findChildViewById(rootView, id);
      if (floatEntry == null) {
        break missingId;
      }

      id = R.id.first_charge_entry;
      FrameLayout firstChargeEntry = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeEntry == null) {
        break missingId;
      }

      id = R.id.first_charge_icon;
      ImageView firstChargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeIcon == null) {
        break missingId;
      }

      id = R.id.first_charge_count_down_text;
      TextView firstChargeCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeCountDownText == null) {
        break missingId;
      }

      id = R.id.lottery_entry;
      FrameLayout lotteryEntry = ViewBindings.findChildViewById(rootView, id);
      if (lotteryEntry == null) {
        break missingId;
      }

      id = R.id.frame_anim_view;
      // The cast to FrameAnimView happens on assignment. The null check below covers only an
      // absent ID, not a view of the wrong class.
      FrameAnimView frameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimView == null) {
        break missingId;
      }

      id = R.id.lottery_count_down_text;
      TextView lotteryCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCountDownText == null) {
        break missingId;
      }

      id = R.id.lottery_done_view;
      ImageView lotteryDoneView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDoneView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all eight lookups. The positional arguments include
      // several FrameLayouts and two countdown TextViews, so an order change would compile but
      // swap fields.
      return new LotteryFloatViewBinding((FrameLayout) rootView, floatEntry, firstChargeEntry, firstChargeIcon, firstChargeCountDownText, lotteryEntry, frameAnimView, lotteryCountDownText, lotteryDoneView);
    }
    // For example, with lottery_entry absent, the four IDs before it pass, the last three are
    // never checked, and the message ends in :id/lottery_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
