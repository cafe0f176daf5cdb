/*
 * Gives typed access to a dialog layout's two button texts, title, content, description and a
 * LinearLayout, so callers skip repeated id lookups. Either inflate overload builds the tree and
 * passes the root to bind. bind checks each id in a fixed order and constructs the binding only
 * when all six are found. Otherwise it throws naming the first absent id. getRoot returns the
 * ConstraintLayout the caller must show.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

/**
 * Binding for R.layout.zallefen_layout_dialog_gender_seleted: a ConstraintLayout root plus six
 * required child views.
 */
public final class GenderSelectedDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView title;

    private GenderSelectedDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelBtn, @NonNull TextView content, @NonNull TextView desc,
            @NonNull LinearLayout linearLayout, @NonNull TextView okBtn, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.content = content;
        this.desc = desc;
        this.linearLayout = linearLayout;
        this.okBtn = okBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenderSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no parent-derived LayoutParams
        // and stays detached until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenderSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zallefen_layout_dialog_gender_seleted, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenderSelectedDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup assigns id before searching, so after a break id still holds the lookup
            // that failed. For example, if desc and ok_btn are both absent, the exception names
            // only R.id.desc, because desc is checked first.
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            // The generic result is cast to the declared type at assignment, so a view with this
            // id that is not a LinearLayout throws ClassCastException instead of the missing-view
            // exception.
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new GenderSelectedDialogBinding((ConstraintLayout) rootView, cancelBtn, content,
                    desc, linearLayout, okBtn, title);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
