// Stand-in for Google Play Billing 4.x SkuDetails (see BillingClient): a store product and its price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, price, currency;
    public SkuDetails(String sku, String price, String currency) { this.sku = sku; this.price = price; this.currency = currency; }
    public String getSku() { return sku; }
    public String getPrice() { return price; }
    public String getPriceCurrencyCode() { return currency; }
    @Override public String toString() { return "SkuDetails: " + sku + " " + price; }
}
