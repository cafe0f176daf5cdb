// Stand-in for Google Play Billing 4.x ConsumeResponseListener (see BillingClient).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
