/*
 * Binds the matching screen's views: a background, seven head images, three circle views, a name
 * label, a start view, an experience card, and a MotionLayout found under root_view. Unlike the
 * other bindings here, it offers only the three-argument inflate, so callers must pass a parent
 * and say whether to attach. bind resolves fifteen children in a fixed order and throws a
 * NullPointerException naming the first missing id. A returned object has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;

public final class MatchingFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a different object from the public rootView field, which holds a
   * descendant MotionLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView centerUserName;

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

  /**
   * These three circle views are typed as plain View, so any view class in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View headCircle;

  @NonNull
  public final View headCircleCenter;

  @NonNull
  public final View headCircleTop;

  /**
   * A descendant found by R.id.root_view, not the root of this binding. getRoot returns the outer
   * ConstraintLayout instead.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final TextView startMatchView;

  @NonNull
  public final ConstraintLayout experienceCard;

  /**
   * The parameters put headCircleTop before headCircle and headCircleCenter, and bind passes them
   * in that same order. All three share the View type, so a swap would still compile. Any reorder
   * must change both the parameters and the call together.
   */
  private MatchingFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull TextView centerUserName, @NonNull FCHeadImageView head0,
      @NonNull FCHeadImageView head1, @NonNull FCHeadImageView head2,
      @NonNull FCHeadImageView head3, @NonNull FCHeadImageView head4,
      @NonNull FCHeadImageView head5, @NonNull FCHeadImageView head6, @NonNull View headCircleTop,
      @NonNull View headCircle, @NonNull View headCircleCenter, @NonNull MotionLayout rootView,
      @NonNull TextView startMatchView, @NonNull ConstraintLayout experienceCard) {
    this.root = root;
    this.background = background;
    this.centerUserName = centerUserName;
    this.head0 = head0;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.head6 = head6;
    this.headCircle = headCircle;
    this.headCircleCenter = headCircleCenter;
    this.headCircleTop = headCircleTop;
    this.rootView = rootView;
    this.startMatchView = startMatchView;
    this.experienceCard = experienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it. The
   * parent also supplies the root's layout params when attachToParent is false.
   */
  @NonNull
  public static MatchingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches below rootView only, never rootView itself. The first null stops the
   * sequence. For example, if head_3 is absent, background through head_2 are resolved, and the
   * exception names head_3.
   */
  @NonNull
  public static MatchingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.center_user_name;
      TextView centerUserName = ViewBindings.findChildViewById(rootView, id);
      if (centerUserName == null) {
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

      // R.id.head_circle_ feeds headCircleTop, while R.id.head_circle on the next lookup feeds
      // headCircle. These are two separate ids.
      id = R.id.head_circle_;
      View headCircleTop = ViewBindings.findChildViewById(rootView, id);
      if (headCircleTop == null) {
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

      id = R.id.root_view;
      // The local is named rootMotionLayout so it does not shadow the rootView parameter. The
      // search is still rooted at that parameter.
      MotionLayout rootMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootMotionLayout == null) {
        break missingId;
      }

      id = R.id.start_match_view;
      TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment.
      ConstraintLayout experienceCard = ViewBindings.findChildViewById(rootView, id);
      if (experienceCard == null) {
        break missingId;
      }

      // This runs only after all fifteen lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new MatchingFragmentBinding((ConstraintLayout) rootView, background, centerUserName,
          head0, head1, head2, head3, head4, head5, head6, headCircleTop, headCircle,
          headCircleCenter, rootMotionLayout, startMatchView, experienceCard);
    }
    // Reached only through a break, with id naming the lookup that failed. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
