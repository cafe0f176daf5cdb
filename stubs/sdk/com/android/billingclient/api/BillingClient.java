// Stand-in for Google Play Billing (com.android.billingclient:billing 4.x): BillingClient.
// Billing is a store service that can't be had here, so the store is unavailable: nothing is ever
// sold and every purchase answers unpaid. Only test code may open it (see standInPaid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Switched on by test code only: the store then sells the products of standInCatalogue. */
    public static boolean standInPaid = false;
    /** Product id -> store price, filled by test code. */
    public static final Map<String, SkuDetails> standInCatalogue = new LinkedHashMap<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;
    private int purchaseCount;

    BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    private static BillingResult result(int code) { return new BillingResult(code, code == 0 ? "" : "Billing unavailable"); }

    /** Connected, and the store open (which only test code does). */
    public boolean isReady() { return connected && standInPaid; }

    public void startConnection(BillingClientStateListener l) {
        connected = true;
        main.post(() -> l.onBillingSetupFinished(result(isReady() ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE)));
    }

    public void endConnection() { connected = false; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> found = new ArrayList<>();
        boolean open = isReady();
        if (open) for (String id : params.getSkusList()) {
            SkuDetails d = standInCatalogue.get(id);
            if (d != null) found.add(d);
        }
        main.post(() -> l.onSkuDetailsResponse(result(open ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE), found));
    }

    /** Unpaid unless test code opened the store; then the purchase completes at once. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady() || !standInCatalogue.containsKey(params.sku.getSku())) return result(BillingResponseCode.BILLING_UNAVAILABLE);
        Purchase p = new Purchase(params.sku.getSku(), "stand-in-token-" + (++purchaseCount), params.profileId);
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(p)));
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(result(isReady() ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE), params.getPurchaseToken()));
    }
}
