// Stand-in for Google Play Billing 4.x Purchase (see BillingClient).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState { public static final int PURCHASED = 1; public static final int PENDING = 2; }
    public static final class AccountIdentifiers {
        private final String profileId;
        AccountIdentifiers(String profileId) { this.profileId = profileId; }
        public String getObfuscatedProfileId() { return profileId; }
    }
    private final String sku, token, profileId;
    Purchase(String sku, String token, String profileId) { this.sku = sku; this.token = token; this.profileId = profileId; }
    public List<String> getSkus() { return Collections.singletonList(sku); }
    public String getPurchaseToken() { return token; }
    /**
     * Always PURCHASED here, unlike the library's Purchase, which reads the state from the
     * purchase JSON and can report PENDING.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }
    public AccountIdentifiers getAccountIdentifiers() { return new AccountIdentifiers(profileId); }
    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"obfuscatedProfileId\":\"" + profileId + "\"}";
    }
}
