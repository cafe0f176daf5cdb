package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zallefen.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of zallefen_layout_activity_get_vip. Each field is set once in the
 * constructor. None is ever null, because bind throws rather than build an instance when a lookup
 * comes back empty.
 */
public final class GetVipActivityBinding implements ViewBinding {
    @NonNull
    public final TextView agreement;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final ConstraintLayout extraLay;

    @NonNull
    public final ConstraintLayout giftPanelUserListLay;

    @NonNull
    public final TextView giveExtra;

    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final TextView lifetimePrice;

    @NonNull
    public final ImageView lifetimeView;

    @NonNull
    private final ConstraintLayout root;

    /**
     * This is the same object as root, because bind passes the cast root view for both arguments.
     * Changes made through either field show on the other.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout termsLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView unitView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final RecyclerView vipLayout;

    @NonNull
    public final ConstraintLayout vipLifetimeGroup;

    /**
     * The argument order must match the call in bind. Many parameters share a type, so a swapped
     * pair still compiles but wires the wrong view to a field.
     */
    private GetVipActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView4, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayout linearLayout2, @NonNull TextView textView5, @NonNull Toolbar toolbar2, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView3, @NonNull ViewPager viewPager2, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout5) {
        this.root = constraintLayout;
        this.agreement = textView;
        this.back = imageView;
        this.confirmBtn = textView2;
        this.extraLay = constraintLayout2;
        this.giftPanelUserListLay = constraintLayout3;
        this.giveExtra = textView3;
        this.indicatorContainer = linearLayout;
        this.lifetimePrice = textView4;
        this.lifetimeView = imageView2;
        this.rootLayout = constraintLayout4;
        this.termsLayout = linearLayout2;
        this.title = textView5;
        this.toolbar = toolbar2;
        this.topLayout = relativeLayout;
        this.unitView = imageView3;
        this.viewPager = viewPager2;
        this.vipLayout = recyclerView;
        this.vipLifetimeGroup = constraintLayout5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null, or addView throws NullPointerException. The
     * inflater is always told not to attach, so the result is the layout root rather than the
     * parent. Attaching is done only by the explicit addView.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zallefen_layout_activity_get_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the required children in field order and stops at the first one that is absent. The
     * passed view must itself be a ConstraintLayout, or its cast throws ClassCastException. A
     * child found under the right id but of another class fails on its own cast.
     */
    @NonNull
    public static GetVipActivityBinding bind(@NonNull View view) {
        // Holds the id of the first absent child and is used only for the error message.
        int i;
        TextView textView = ViewBindings.findChildViewById(view, R.id.agreement);
        if (textView != null) {
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.back);
            if (imageView != null) {
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.confirm_btn);
                if (textView2 != null) {
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.extra_lay);
                    if (constraintLayout != null) {
                        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.gift_panel_user_list_lay);
                        if (constraintLayout2 != null) {
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.give_extra);
                            if (textView3 != null) {
                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.indicator_container);
                                if (linearLayout != null) {
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.lifetime_price);
                                    if (textView4 != null) {
                                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.lifetime_view);
                                        if (imageView2 != null) {
                                            // The root is not looked up by id. The passed view
                                            // itself becomes both root and rootLayout.
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.terms_layout);
                                            if (linearLayout2 != null) {
                                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.title);
                                                if (textView5 != null) {
                                                    Toolbar toolbar2 = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar2 != null) {
                                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.top_layout);
                                                        if (relativeLayout != null) {
                                                            ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.unit_view);
                                                            if (imageView3 != null) {
                                                                ViewPager viewPager2 = ViewBindings.findChildViewById(view, R.id.view_pager);
                                                                if (viewPager2 != null) {
                                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.vip_layout);
                                                                    if (recyclerView != null) {
                                                                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.vip_lifetime_group);
                                                                        if (constraintLayout4 != null) {
                                                                            // constraintLayout3 is passed twice, as root and
                                                                            // again as rootLayout.
                                                                            return new GetVipActivityBinding(constraintLayout3, textView, imageView, textView2, constraintLayout, constraintLayout2, textView3, linearLayout, textView4, imageView2, constraintLayout3, linearLayout2, textView5, toolbar2, relativeLayout, imageView3, viewPager2, recyclerView, constraintLayout4);
                                                                        }
                                                                        i = R.id.vip_lifetime_group;
                                                                    } else {
                                                                        i = R.id.vip_layout;
                                                                    }
                                                                } else {
                                                                    i = R.id.view_pager;
                                                                }
                                                            } else {
                                                                i = R.id.unit_view;
                                                            }
                                                        } else {
                                                            i = R.id.top_layout;
                                                        }
                                                    } else {
                                                        i = R.id.toolbar;
                                                    }
                                                } else {
                                                    i = R.id.title;
                                                }
                                            } else {
                                                i = R.id.terms_layout;
                                            }
                                        } else {
                                            i = R.id.lifetime_view;
                                        }
                                    } else {
                                        i = R.id.lifetime_price;
                                    }
                                } else {
                                    i = R.id.indicator_container;
                                }
                            } else {
                                i = R.id.give_extra;
                            }
                        } else {
                            i = R.id.gift_panel_user_list_lay;
                        }
                    } else {
                        i = R.id.extra_lay;
                    }
                } else {
                    i = R.id.confirm_btn;
                }
            } else {
                i = R.id.back;
            }
        } else {
            i = R.id.agreement;
        }
        // Reached only after a failed lookup. getResourceName gives a "package:id/name" string, so
        // the message names the layout entry that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
