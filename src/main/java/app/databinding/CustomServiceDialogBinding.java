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
     * The same object as root, because bind passes the cast root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain View, so any view class under faq_line is accepted.
     */
    @NonNull
    public final View faqLine;

    @NonNull
    public final TextView faqView;

    @NonNull
    public final ConstraintLayout funcLayout;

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
     * The field order differs from the parameter order. constraintLayout4 goes to contentLayout
     * and constraintLayout5 to tipsLayout, so bind must pass the root before the tips layout.
     */
    private CustomServiceDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull View view, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull LinearLayout linearLayout2) {
        this.root = constraintLayout;
        this.cancelLayout = constraintLayout2;
        this.cancelView = textView;
        this.coinsDesc = textView2;
        this.coinsLayout = linearLayout;
        this.contactUs = textView3;
        this.faqLine = view;
        this.faqView = textView4;
        this.funcLayout = constraintLayout3;
        this.contentLayout = constraintLayout4;
        this.tipsLayout = constraintLayout5;
        this.tipsTitle = textView5;
        this.vipDesc = textView6;
        this.vipLayout = linearLayout2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true z needs a non-null parent. The inflater never attaches, so the returned binding
     * always wraps the layout root.
     */
    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zallefen_layout_dialog_custom_service_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a ConstraintLayout. Children are looked up in field order, and the first
     * absent one ends the method with NullPointerException.
     */
    @NonNull
    public static CustomServiceDialogBinding bind(@NonNull View view) {
        int i;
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
                            // There is no cast here, so this lookup fails only when nothing has
                            // the faq_line id.
                            View lineView = ViewBindings.findChildViewById(view, R.id.faq_line);
                            if (lineView != null) {
                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.faq_view);
                                if (textView4 != null) {
                                    ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.func_layout);
                                    if (constraintLayout2 != null) {
                                        // The root is not looked up by id. The passed view becomes
                                        // both root and contentLayout.
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.tips_layout);
                                        if (constraintLayout4 != null) {
                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tips_title);
                                            if (textView5 != null) {
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.vip_desc);
                                                if (textView6 != null) {
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.vip_layout);
                                                    if (linearLayout2 != null) {
                                                        // constraintLayout3 is passed twice, as root and as
                                                        // contentLayout.
                                                        return new CustomServiceDialogBinding(constraintLayout3, constraintLayout, textView, textView2, linearLayout, textView3, lineView, textView4, constraintLayout2, constraintLayout3, constraintLayout4, textView5, textView6, linearLayout2);
                                                    }
                                                    i = R.id.vip_layout;
                                                } else {
                                                    i = R.id.vip_desc;
                                                }
                                            } else {
                                                i = R.id.tips_title;
                                            }
                                        } else {
                                            i = R.id.tips_layout;
                                        }
                                    } else {
                                        i = R.id.func_layout;
                                    }
                                } else {
                                    i = R.id.faq_view;
                                }
                            } else {
                                i = R.id.faq_line;
                            }
                        } else {
                            i = R.id.contact_us;
                        }
                    } else {
                        i = R.id.coins_layout;
                    }
                } else {
                    i = R.id.coins_desc;
                }
            } else {
                i = R.id.cancel_view;
            }
        } else {
            i = R.id.cancel_layout;
        }
        // i always holds the id of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
