// Stand-in for Google Play Billing 4.x BillingFlowParams (see BillingClient).
package com.android.billingclient.api;

/**
 * build() returns one shared, unchecked object, unlike the library, which validates and builds
 * anew.
 */
public final class BillingFlowParams {
    SkuDetails sku;
    String profileId;
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private final BillingFlowParams p = new BillingFlowParams();
        public Builder setSkuDetails(SkuDetails sku) { p.sku = sku; return this; }
        public Builder setObfuscatedProfileId(String id) { p.profileId = id; return this; }
        public BillingFlowParams build() { return p; }
    }
}
