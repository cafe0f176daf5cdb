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
    @NonNull
    public final FCHeadImageView regionHead;

    @NonNull
    public final TextView regionName;

    @NonNull
    public final TextView regionNumber;

    @NonNull
    private final RelativeLayout root;

    private RegionItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull FCHeadImageView fCHeadImageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = relativeLayout;
        this.regionHead = fCHeadImageView;
        this.regionName = textView;
        this.regionNumber = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The parent supplies layout params. A true z with a null parent throws NullPointerException.
     */
    @NonNull
    public static RegionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zallefen_layout_list_item_region, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a RelativeLayout. regionHead must be an FCHeadImageView, or its cast throws
     * ClassCastException.
     */
    @NonNull
    public static RegionItemBinding bind(@NonNull View view) {
        int i;
        FCHeadImageView fCHeadImageView = ViewBindings.findChildViewById(view, R.id.region_head);
        if (fCHeadImageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.region_name);
            if (textView != null) {
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.region_number);
                if (textView2 != null) {
                    return new RegionItemBinding((RelativeLayout) view, fCHeadImageView, textView, textView2);
                }
                i = R.id.region_number;
            } else {
                i = R.id.region_name;
            }
        } else {
            i = R.id.region_head;
        }
        // Names the first of region_head, region_name and region_number, in that order, that is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
