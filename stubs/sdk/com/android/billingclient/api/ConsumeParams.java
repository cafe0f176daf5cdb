// Stand-in for Google Play Billing 4.x ConsumeParams (see BillingClient).
package com.android.billingclient.api;

/**
 * build() accepts a missing purchase token here; the library's build() throws instead.
 */
public final class ConsumeParams {
    private String token;
    public String getPurchaseToken() { return token; }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private final ConsumeParams p = new ConsumeParams();
        public Builder setPurchaseToken(String token) { p.token = token; return this; }
        public ConsumeParams build() { return p; }
    }
}
