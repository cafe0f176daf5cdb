/*
 * Turns the region list row into a binding that holds its RelativeLayout root, an FCHeadImageView
 * and two TextViews. The three-argument inflate is the only inflate path: it inflates without
 * attaching, adds the row to the parent when asked, and passes it to bind. bind can also wrap an
 * existing row. It checks the children in a fixed order and throws on the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the zallefen_layout_list_item_region row. All three children are required.
 */
public final class RegionItemBinding implements ViewBinding {
    /**
     * Typed as FCHeadImageView, so the view under region_head must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final FCHeadImageView regionHead;

    @NonNull
    public final TextView regionName;

    @NonNull
    public final TextView regionNumber;

    /**
     * The row view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Private; bind calls it only once all three lookups have returned views.
     */
    private RegionItemBinding(@NonNull RelativeLayout rootView, @NonNull FCHeadImageView regionHead, @NonNull TextView regionName, @NonNull TextView regionNumber) {
        this.root = rootView;
        this.regionHead = regionHead;
        this.regionName = regionName;
        this.regionNumber = regionNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The parent supplies layout params. A true attachToParent with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static RegionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_list_item_region, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order is region_head, region_name, region_number. For example, if region_head is
     * found but region_name is not, missingId becomes R.id.region_name, region_number is never
     * searched, and the message ends in the resource name of that id, in the form
     * package:id/region_name.
     */
    @NonNull
    public static RegionItemBinding bind(@NonNull View view) {
        int missingId;
        FCHeadImageView fCHeadImageView = ViewBindings.findChildViewById(view, R.id.region_head);
        if (fCHeadImageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.region_name);
            if (textView != null) {
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.region_number);
                if (textView2 != null) {
                    // The root is cast only after all three lookups succeed, so a root of another
                    // type throws ClassCastException here and not the missing-view error.
                    return new RegionItemBinding((RelativeLayout) view, fCHeadImageView, textView, textView2);
                }
                missingId = R.id.region_number;
            } else {
                missingId = R.id.region_name;
            }
        } else {
            missingId = R.id.region_head;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
