/*
 * Ties a host screen layout to typed fields: a MagicIndicator above a ViewPager2, a region area
 * made of a group, a row, a title and a RecyclerView, and a text view for starting a match.
 * inflate builds the tree and hands its root to bind, which finds the seven children by id and
 * passes them to the private constructor. A missing child makes bind throw, so a returned instance
 * has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zallefen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * One instance per inflated tree; the fields are final and are not rebound.
 */
public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView regionContent;

  @NonNull
  public final ConstraintLayout regionGroup;

  @NonNull
  public final LinearLayout regionLay;

  @NonNull
  public final TextView regionTitle;

  @NonNull
  public final TextView startMatchView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHostBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator,
      @NonNull RecyclerView regionContent, @NonNull ConstraintLayout regionGroup,
      @NonNull LinearLayout regionLay, @NonNull TextView regionTitle,
      @NonNull TextView startMatchView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.regionContent = regionContent;
    this.regionGroup = regionGroup;
    this.regionLay = regionLay;
    this.regionTitle = regionTitle;
    this.startMatchView = startMatchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the flag, so bind always
    // gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.zallefen_layout_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts each found child to its declared type; a child of the wrong type raises
   * ClassCastException, and the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: indicator found but region_content absent leaves id at R.id.region_content when the
    // block ends, and the exception names region_content.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.region_content;
      RecyclerView regionContent = ViewBindings.findChildViewById(rootView, id);
      if (regionContent == null) {
        break missingId;
      }

      id = R.id.region_group;
      ConstraintLayout regionGroup = ViewBindings.findChildViewById(rootView, id);
      if (regionGroup == null) {
        break missingId;
      }

      id = R.id.region_lay;
      LinearLayout regionLay = ViewBindings.findChildViewById(rootView, id);
      if (regionLay == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.start_match_view;
      TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views.
      return new FragmentHostBinding((ConstraintLayout) rootView, indicator, regionContent,
          regionGroup, regionLay, regionTitle, startMatchView, viewPager);
    }
    // Reached only by a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
