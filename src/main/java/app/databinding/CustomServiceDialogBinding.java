/*
 * Turns the custom service dialog layout into a binding that holds its ConstraintLayout root and
 * thirteen public handles. Twelve of the handles come from id lookups; contentLayout is the root
 * itself. The one-argument inflate delegates to the three-argument one, which inflates without
 * attaching, adds the view to the parent only on request, and passes it to bind. bind runs the
 * lookups in a fixed order and throws on the first missing child, so no binding is ever built with
 * a gap.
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

import com.zallefen.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of zallefen_layout_dialog_custom_service_layout. Every field is non-null
 * once an instance exists.
 */
public final class CustomServiceDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout cancelLayout;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView coinsDesc;

    @NonNull
    public final LinearLayout coinsLayout;

    @NonNull
    public final TextView contactUs;

    /**
     * Not looked up by id. bind assigns it the same cast root that backs getRoot, so both refer to
     * one object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so any View subclass under faq_line satisfies this lookup without a
     * cast failure.
     */
    @NonNull
    public final View faqLine;

    @NonNull
    public final TextView faqView;

    @NonNull
    public final ConstraintLayout funcLayout;

    /**
     * The view given to bind, cast to ConstraintLayout. contentLayout holds the same reference.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout tipsLayout;

    @NonNull
    public final TextView tipsTitle;

    @NonNull
    public final TextView vipDesc;

    @NonNull
    public final LinearLayout vipLayout;

    /**
     * The parameter order differs from the field declaration order: funcLayout comes before
     * contentLayout. Each value is assigned by name, so bind must pass its arguments in this
     * parameter order, not in field order.
     */
    private CustomServiceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cancelLayout, @NonNull TextView cancelView, @NonNull TextView coinsDesc, @NonNull LinearLayout coinsLayout, @NonNull TextView contactUs, @NonNull View faqLine, @NonNull TextView faqView, @NonNull ConstraintLayout funcLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout tipsLayout, @NonNull TextView tipsTitle, @NonNull TextView vipDesc, @NonNull LinearLayout vipLayout) {
        this.root = rootView;
        this.cancelLayout = cancelLayout;
        this.cancelView = cancelView;
        this.coinsDesc = coinsDesc;
        this.coinsLayout = coinsLayout;
        this.contactUs = contactUs;
        this.faqLine = faqLine;
        this.faqView = faqView;
        this.funcLayout = funcLayout;
        this.contentLayout = contentLayout;
        this.tipsLayout = tipsLayout;
        this.tipsTitle = tipsTitle;
        this.vipDesc = vipDesc;
        this.vipLayout = vipLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * A null parent means the root's layout_* attributes are not turned into LayoutParams. Pass a
     * parent through the other overload when they are needed.
     */
    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. The inflater never attaches, so the returned
     * binding always wraps the layout root.
     */
    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_dialog_custom_service_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Twelve lookups run in the order cancel_layout, cancel_view, coins_desc, coins_layout,
     * contact_us, faq_line, faq_view, func_layout, tips_layout, tips_title, vip_desc, vip_layout.
     * For example, if the first five are found but faq_line is missing, missingId becomes
     * R.id.faq_line and the remaining six are never searched. A child of the wrong class throws
     * ClassCastException at its assignment.
     */
    @NonNull
    public static CustomServiceDialogBinding bind(@NonNull View view) {
        int missingId;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.cancel_layout);
        if (constraintLayout != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.cancel_view);
            if (textView != null) {
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.coins_desc);
                if (textView2 != null) {
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.coins_layout);
                    if (linearLayout != null) {
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.contact_us);
                        if (textView3 != null) {
                            View lineView = ViewBindings.findChildViewById(view, R.id.faq_line);
                            if (lineView != null) {
                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.faq_view);
                                if (textView4 != null) {
                                    ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.func_layout);
                                    if (constraintLayout2 != null) {
                                        // The root is cast in the middle of the chain, after eight
                                        // lookups and before tips_layout. A non-ConstraintLayout
                                        // root whose first eight children exist therefore throws
                                        // ClassCastException here, while a root that is missing
                                        // one of those eight still gets the missing-view error.
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.tips_layout);
                                        if (constraintLayout4 != null) {
                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tips_title);
                                            if (textView5 != null) {
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.vip_desc);
                                                if (textView6 != null) {
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.vip_layout);
                                                    if (linearLayout2 != null) {
                                                        // constraintLayout3 is passed twice, as rootView and
                                                        // as contentLayout, so binding.contentLayout and
                                                        // getRoot() return the same instance.
                                                        return new CustomServiceDialogBinding(constraintLayout3, constraintLayout, textView, textView2, linearLayout, textView3, lineView, textView4, constraintLayout2, constraintLayout3, constraintLayout4, textView5, textView6, linearLayout2);
                                                    }
                                                    missingId = R.id.vip_layout;
                                                } else {
                                                    missingId = R.id.vip_desc;
                                                }
                                            } else {
                                                missingId = R.id.tips_title;
                                            }
                                        } else {
                                            missingId = R.id.tips_layout;
                                        }
                                    } else {
                                        missingId = R.id.func_layout;
                                    }
                                } else {
                                    missingId = R.id.faq_view;
                                }
                            } else {
                                missingId = R.id.faq_line;
                            }
                        } else {
                            missingId = R.id.contact_us;
                        }
                    } else {
                        missingId = R.id.coins_layout;
                    }
                } else {
                    missingId = R.id.coins_desc;
                }
            } else {
                missingId = R.id.cancel_view;
            }
        } else {
            missingId = R.id.cancel_layout;
        }
        // missingId always holds the id of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
