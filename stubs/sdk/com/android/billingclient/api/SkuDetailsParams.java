// Stand-in for Google Play Billing 4.x SkuDetailsParams (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private List<String> skus = new ArrayList<>();
    public List<String> getSkusList() { return skus; }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();
        public Builder setSkusList(List<String> skus) { p.skus = new ArrayList<>(skus); return this; }
        /**
         * The type is dropped here; the library's params keep it for the query.
         */
        public Builder setType(String type) { return this; }
        public SkuDetailsParams build() { return p; }
    }
}
