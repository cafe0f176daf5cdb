/*
 * Turns the app update dialog layout into a binding that holds its FrameLayout root and six
 * required child views. Both inflate overloads inflate without attaching, optionally add the
 * result to a parent, and then call bind. A view inflated elsewhere can also go straight to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws before any instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of zallefen_layout_dialog_app_update. Every field is non-null once an
 * instance exists.
 */
public final class AppUpdateDialogBinding implements ViewBinding {
    @NonNull
    public final TextView appMarket;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView downLoad;

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Private, so bind is the only way to build an instance. bind calls it only after all six
     * lookups have returned non-null views.
     */
    private AppUpdateDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView appMarket, @NonNull ImageView cancelBtn, @NonNull TextView desc, @NonNull TextView downLoad, @NonNull TextView title, @NonNull RelativeLayout titleBar) {
        this.root = rootView;
        this.appMarket = appMarket;
        this.cancelBtn = cancelBtn;
        this.desc = desc;
        this.downLoad = downLoad;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so layout_*
     * attributes on the layout root are dropped. Use the three-argument overload with a parent
     * when those attributes matter.
     */
    @NonNull
    public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
     * inflater never attaches, so the returned binding always wraps the layout root.
     */
    @NonNull
    public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in the order app_market, cancel_btn, desc, down_load, title, title_bar, and the
     * first null ends the chain. For example, if app_market and cancel_btn are found but desc is
     * absent, missingId becomes R.id.desc and the last three ids are never searched. A child of
     * the wrong class throws ClassCastException at its assignment instead.
     */
    @NonNull
    public static AppUpdateDialogBinding bind(@NonNull View view) {
        int missingId;
        TextView textView = ViewBindings.findChildViewById(view, R.id.app_market);
        if (textView != null) {
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.cancel_btn);
            if (imageView != null) {
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.desc);
                if (textView2 != null) {
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.down_load);
                    if (textView3 != null) {
                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.title);
                        if (textView4 != null) {
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.title_bar);
                            if (relativeLayout != null) {
                                // The root cast runs only after all six lookups succeed, so a root
                                // that is not a FrameLayout fails here with ClassCastException
                                // rather than with the missing-view error.
                                return new AppUpdateDialogBinding((FrameLayout) view, textView, imageView, textView2, textView3, textView4, relativeLayout);
                            }
                            missingId = R.id.title_bar;
                        } else {
                            missingId = R.id.title;
                        }
                    } else {
                        missingId = R.id.down_load;
                    }
                } else {
                    missingId = R.id.desc;
                }
            } else {
                missingId = R.id.cancel_btn;
            }
        } else {
            missingId = R.id.app_market;
        }
        // Only reached when a lookup returned null. missingId holds the id of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
