/*
 * Turns the online status view layout into a binding that holds its ConstraintLayout root, an
 * ImageView and a TextView. The three-argument inflate inflates without attaching, optionally adds
 * the view to the parent, and calls bind. bind looks up the two children in order and throws if
 * either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallefen.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for zallefen_layout_view_online_status.
 */
public final class OnlineStatusViewBinding implements ViewBinding {
    /**
     * Not looked up by id. bind passes the cast root here, so container and getRoot() are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView onlineIcon;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView onlineText;

    /**
     * The parameter order differs from the field order: container is last, after the two children.
     * bind passes the root both as rootView and as container.
     */
    private OnlineStatusViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView onlineIcon, @NonNull TextView onlineText, @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.onlineIcon = onlineIcon;
        this.onlineText = onlineText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException, since attaching is done
     * only by addView.
     */
    @NonNull
    public static OnlineStatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_view_online_status, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * online_icon is searched first, so when both children are missing the error names
     * online_icon. A child of the wrong class throws ClassCastException at its assignment.
     */
    @NonNull
    public static OnlineStatusViewBinding bind(@NonNull View view) {
        int missingId;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.online_icon);
        if (imageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.online_text);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // The cast happens only after both lookups succeed, and the one cast reference
                // fills two constructor slots.
                return new OnlineStatusViewBinding(constraintLayout, imageView, textView, constraintLayout);
            }
            missingId = R.id.online_text;
        } else {
            missingId = R.id.online_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
