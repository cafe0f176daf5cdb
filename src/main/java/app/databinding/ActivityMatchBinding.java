/*
 * Holds typed references to every required view of the match screen layout, so callers can use
 * them without looking each one up. An instance comes only from bind: either bind is called on a
 * root that was already inflated, or inflate builds the layout and then hands its root to bind.
 * The private constructor only stores what bind found. bind resolves each id in a fixed order and
 * throws at the first one that is absent, so every public field of a returned binding is non-null.
 * All fields are final, so the binding reflects the view hierarchy as it was when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  public final TextView centerUserName;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout connectingInfo;

  @NonNull
  public final FCHeadImageView head0;

  @NonNull
  public final FCHeadImageView head1;

  @NonNull
  public final FCHeadImageView head2;

  @NonNull
  public final FCHeadImageView head3;

  @NonNull
  public final FCHeadImageView head4;

  @NonNull
  public final FCHeadImageView head5;

  @NonNull
  public final FCHeadImageView head6;

  @NonNull
  public final View headCircle;

  @NonNull
  public final View headCircleCenter;

  /**
   * Bound to the id head_circle_ (with a trailing underscore), not head_circle; these are two
   * distinct views, stored in two separate fields.
   */
  @NonNull
  public final View headCircleTrailing;

  @NonNull
  public final FCHeadImageView headEnd;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchState;

  @NonNull
  public final TextView matchUserName;

  @NonNull
  public final TextView matchWaitingText;

  @NonNull
  public final ConstraintLayout phoneRoot;

  /**
   * Root of the inflated hierarchy, returned by getRoot. It is kept private and is a different
   * object from rootView2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The MotionLayout whose id is root_view. Despite the name it is a descendant of the root, not
   * the object that getRoot returns.
   */
  @NonNull
  public final MotionLayout rootView2;

  @NonNull
  public final Button topUp;

  @NonNull
  public final TextView topUpAccelerate;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null. Many parameters share a type, so a swapped argument would still compile and silently
   * bind the wrong view; the order here must match the call in bind.
   */
  private ActivityMatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView centerUserName,
      @NonNull ImageView close, @NonNull LinearLayout connectingInfo,
      @NonNull FCHeadImageView head0, @NonNull FCHeadImageView head1,
      @NonNull FCHeadImageView head2, @NonNull FCHeadImageView head3,
      @NonNull FCHeadImageView head4, @NonNull FCHeadImageView head5,
      @NonNull FCHeadImageView head6, @NonNull View headCircle,
      @NonNull View headCircleTrailing, @NonNull View headCircleCenter,
      @NonNull FCHeadImageView headEnd, @NonNull ConstraintLayout matchLayout,
      @NonNull TextView matchState, @NonNull TextView matchUserName,
      @NonNull TextView matchWaitingText, @NonNull ConstraintLayout phoneRoot,
      @NonNull MotionLayout rootView2, @NonNull Button topUp, @NonNull TextView topUpAccelerate) {
    this.rootView = rootView;
    this.centerUserName = centerUserName;
    this.close = close;
    this.connectingInfo = connectingInfo;
    this.head0 = head0;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.head6 = head6;
    this.headCircle = headCircle;
    this.headCircleTrailing = headCircleTrailing;
    this.headCircleCenter = headCircleCenter;
    this.headEnd = headEnd;
    this.matchLayout = matchLayout;
    this.matchState = matchState;
    this.matchUserName = matchUserName;
    this.matchWaitingText = matchWaitingText;
    this.phoneRoot = phoneRoot;
    this.rootView2 = rootView2;
    this.topUp = topUp;
    this.topUpAccelerate = topUpAccelerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the inflater give the root layout
    // params suited to parent. Attaching is left to the explicit addView below, so the root is
    // attached at most once.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_match, parent, false);
    // parent must be non-null whenever attachToParent is true. The one-argument overload avoids
    // this case by always passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break leaves this block, id still names the
    // view that was not found. For example, if match_state is absent, the first fifteen lookups
    // succeed and the exception names match_state.
    missingId: {
      id = R.id.center_user_name;
      TextView centerUserName = ViewBindings.findChildViewById(rootView, id);
      if (centerUserName == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connecting_info;
      LinearLayout connectingInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectingInfo == null) {
        break missingId;
      }

      id = R.id.head_0;
      FCHeadImageView head0 = ViewBindings.findChildViewById(rootView, id);
      if (head0 == null) {
        break missingId;
      }

      id = R.id.head_1;
      FCHeadImageView head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.head_2;
      FCHeadImageView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.head_3;
      FCHeadImageView head3 = ViewBindings.findChildViewById(rootView, id);
      if (head3 == null) {
        break missingId;
      }

      id = R.id.head_4;
      FCHeadImageView head4 = ViewBindings.findChildViewById(rootView, id);
      if (head4 == null) {
        break missingId;
      }

      id = R.id.head_5;
      FCHeadImageView head5 = ViewBindings.findChildViewById(rootView, id);
      if (head5 == null) {
        break missingId;
      }

      id = R.id.head_6;
      FCHeadImageView head6 = ViewBindings.findChildViewById(rootView, id);
      if (head6 == null) {
        break missingId;
      }

      // The id with the trailing underscore is the one that feeds headCircleTrailing; keep this
      // pairing if the layout ids change.
      id = R.id.head_circle_;
      View headCircleTrailing = ViewBindings.findChildViewById(rootView, id);
      if (headCircleTrailing == null) {
        break missingId;
      }

      id = R.id.head_circle;
      View headCircle = ViewBindings.findChildViewById(rootView, id);
      if (headCircle == null) {
        break missingId;
      }

      id = R.id.head_circle_center;
      View headCircleCenter = ViewBindings.findChildViewById(rootView, id);
      if (headCircleCenter == null) {
        break missingId;
      }

      id = R.id.head_end;
      FCHeadImageView headEnd = ViewBindings.findChildViewById(rootView, id);
      if (headEnd == null) {
        break missingId;
      }

      id = R.id.match_layout;
      ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_state;
      TextView matchState = ViewBindings.findChildViewById(rootView, id);
      if (matchState == null) {
        break missingId;
      }

      id = R.id.match_user_name;
      TextView matchUserName = ViewBindings.findChildViewById(rootView, id);
      if (matchUserName == null) {
        break missingId;
      }

      id = R.id.match_waiting_text;
      TextView matchWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (matchWaitingText == null) {
        break missingId;
      }

      id = R.id.phone_root;
      ConstraintLayout phoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (phoneRoot == null) {
        break missingId;
      }

      id = R.id.root_view;
      MotionLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.top_up;
      Button topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.top_up_accelerate;
      TextView topUpAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (topUpAccelerate == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityMatchBinding((ConstraintLayout) rootView, centerUserName, close,
          connectingInfo, head0, head1, head2, head3, head4, head5, head6, headCircle,
          headCircleTrailing, headCircleCenter, headEnd, matchLayout, matchState, matchUserName,
          matchWaitingText, phoneRoot, rootView2, topUp, topUpAccelerate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
