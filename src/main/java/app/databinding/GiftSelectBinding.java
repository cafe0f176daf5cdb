/*
 * Gives typed access to the root of the gift-select layout and nothing else. inflate creates the
 * tree and delegates to bind, which only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallefen.app.R;

/**
 * Binding for R.layout.zallefen_layout_activity_gift_select that exposes only the root. No child ids
 * are looked up, so bind cannot fail on a missing view.
 */
public final class GiftSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private GiftSelectBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no parent-derived LayoutParams and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zallefen_layout_activity_gift_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftSelectBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check makes a null argument fail here with
        // the message rootView rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new GiftSelectBinding((ConstraintLayout) rootView);
    }
}
