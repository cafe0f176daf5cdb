/*
 * Turns the get-VIP activity layout into a binding that holds its ConstraintLayout root and
 * eighteen public handles. Seventeen of the handles come from id lookups; rootLayout is the root
 * itself. The one-argument inflate delegates to the three-argument overload, which inflates
 * without attaching, adds the view to the parent only on request, and hands it to bind. bind
 * resolves every child in a fixed order and builds the binding only when all are present. The
 * first missing id ends the attempt with a NullPointerException that names it.
 */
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

    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot. rootLayout refers
     * to the same object.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Not found by id lookup. bind passes the cast root here, so rootLayout == getRoot() for every
     * instance.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout termsLayout;

    @NonNull
    public final TextView title;

    /**
     * Declared as the androidx.appcompat Toolbar, so the view under R.id.toolbar must be that
     * class or a subclass. A platform android.widget.Toolbar there throws ClassCastException in
     * bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView unitView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Resolved from R.id.vip_layout and typed as RecyclerView, so the view under that id must be a
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView vipLayout;

    @NonNull
    public final ConstraintLayout vipLifetimeGroup;

    /**
     * Nineteen parameters, given positionally. rootView and rootLayout both receive the cast root
     * from bind, and the other seventeen arrive in the same order as the lookups in bind.
     */
    private GetVipActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement, @NonNull ImageView back, @NonNull TextView confirmBtn, @NonNull ConstraintLayout extraLay, @NonNull ConstraintLayout giftPanelUserListLay, @NonNull TextView giveExtra, @NonNull LinearLayout indicatorContainer, @NonNull TextView lifetimePrice, @NonNull ImageView lifetimeView, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout termsLayout, @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull RelativeLayout topLayout, @NonNull ImageView unitView, @NonNull ViewPager viewPager, @NonNull RecyclerView vipLayout, @NonNull ConstraintLayout vipLifetimeGroup) {
        this.root = rootView;
        this.agreement = agreement;
        this.back = back;
        this.confirmBtn = confirmBtn;
        this.extraLay = extraLay;
        this.giftPanelUserListLay = giftPanelUserListLay;
        this.giveExtra = giveExtra;
        this.indicatorContainer = indicatorContainer;
        this.lifetimePrice = lifetimePrice;
        this.lifetimeView = lifetimeView;
        this.rootLayout = rootLayout;
        this.termsLayout = termsLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.unitView = unitView;
        this.viewPager = viewPager;
        this.vipLayout = vipLayout;
        this.vipLifetimeGroup = vipLifetimeGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Passing a null parent means the inflater cannot build LayoutParams from the root's layout_*
     * attributes, so those attributes are dropped.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, or addView throws
     * NullPointerException. The inflater is always told not to attach, so the result is the layout
     * root rather than the parent. Attaching is done only by the explicit addView.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_activity_get_vip, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Seventeen lookups run in alphabetical id order, from agreement through vip_lifetime_group,
     * and stop at the first null. Every found child is cast to its declared type at the
     * assignment, so a view of an unexpected class under one of these ids throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static GetVipActivityBinding bind(@NonNull View view) {
        int missingId;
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
                                            // The root is cast after nine lookups (agreement to
                                            // lifetime_view) and before terms_layout. A
                                            // non-ConstraintLayout root with those nine children
                                            // present fails here with ClassCastException, while
                                            // one missing any of them still reports the missing
                                            // id.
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
                                                                            // constraintLayout3 fills both rootView and
                                                                            // rootLayout. The other arguments follow the
                                                                            // constructor's parameter order, which matches the
                                                                            // lookup order above.
                                                                            return new GetVipActivityBinding(constraintLayout3, textView, imageView, textView2, constraintLayout, constraintLayout2, textView3, linearLayout, textView4, imageView2, constraintLayout3, linearLayout2, textView5, toolbar2, relativeLayout, imageView3, viewPager2, recyclerView, constraintLayout4);
                                                                        }
                                                                        missingId = R.id.vip_lifetime_group;
                                                                    } else {
                                                                        missingId = R.id.vip_layout;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.view_pager;
                                                                }
                                                            } else {
                                                                missingId = R.id.unit_view;
                                                            }
                                                        } else {
                                                            missingId = R.id.top_layout;
                                                        }
                                                    } else {
                                                        missingId = R.id.toolbar;
                                                    }
                                                } else {
                                                    missingId = R.id.title;
                                                }
                                            } else {
                                                missingId = R.id.terms_layout;
                                            }
                                        } else {
                                            missingId = R.id.lifetime_view;
                                        }
                                    } else {
                                        missingId = R.id.lifetime_price;
                                    }
                                } else {
                                    missingId = R.id.indicator_container;
                                }
                            } else {
                                missingId = R.id.give_extra;
                            }
                        } else {
                            missingId = R.id.gift_panel_user_list_lay;
                        }
                    } else {
                        missingId = R.id.extra_lay;
                    }
                } else {
                    missingId = R.id.confirm_btn;
                }
            } else {
                missingId = R.id.back;
            }
        } else {
            missingId = R.id.agreement;
        }
        // missingId is the first id whose lookup returned null. For example, if the first twelve
        // lookups succeed and top_layout is absent, missingId is R.id.top_layout and unit_view,
        // view_pager, vip_layout and vip_lifetime_group are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
