/*
 * Turns the gift player activity layout into a binding that holds its ConstraintLayout root and
 * one SVGAImageView. Both inflate overloads end in bind, which looks up that single child and
 * throws if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallefen.app.R;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for zallefen_layout_activity_gift_player, which has a single required child.
 */
public final class GiftPlayerActivityBinding implements ViewBinding {
    /**
     * Must be an SVGAImageView or a subclass; a view of any other class under gift_animation makes
     * bind throw ClassCastException at the assignment.
     */
    @NonNull
    public final SVGAImageView giftAnimation;

    @NonNull
    private final ConstraintLayout root;

    private GiftPlayerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView giftAnimation) {
        this.root = rootView;
        this.giftAnimation = giftAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * A null parent drops the layout root's layout_* attributes, because the inflater has no
     * container type to build LayoutParams for.
     */
    @NonNull
    public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. A true attachToParent adds the view to the parent, which must
     * then be non-null.
     */
    @NonNull
    public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_activity_gift_player, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one lookup there is no missingId; the error names gift_animation directly. The
     * root is cast only after the lookup succeeds.
     */
    @NonNull
    public static GiftPlayerActivityBinding bind(@NonNull View view) {
        SVGAImageView sVGAImageView = ViewBindings.findChildViewById(view, R.id.gift_animation);
        if (sVGAImageView != null) {
            return new GiftPlayerActivityBinding((ConstraintLayout) view, sVGAImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gift_animation)));
    }
}
