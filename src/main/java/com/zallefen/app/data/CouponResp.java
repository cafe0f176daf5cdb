package com.zallefen.app.data;

import java.util.List;

/** The user's coupons (profile/coupons, profile/receive_coupon). */
public class CouponResp {
    public List<Coupon> coupons;

    /** First coupon not yet received (status 0), or null. */
    public Coupon availableExperienceCard() {
        if (coupons != null) {
            for (Coupon c : coupons) {
                if (c.status == 0) return c;
            }
        }
        return null;
    }

    /** True when a received (status 1) chat-call card is held. */
    public boolean hasChatCallExperienceCard() {
        if (coupons != null) {
            for (Coupon c : coupons) {
                if (c.status == 1) return true;
            }
        }
        return false;
    }
}
