// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android): AdjustEvent, an attribution event
// with its callback parameters and revenue. Nothing is sent anywhere (see Adjust).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();
    public Double revenue;
    public String currency;
    public String orderId;

    public AdjustEvent(String eventToken) { this.eventToken = eventToken; }

    public void addCallbackParameter(String key, String value) { callbackParameters.put(key, value); }

    public void setRevenue(double revenue, String currency) { this.revenue = revenue; this.currency = currency; }

    public void setOrderId(String orderId) { this.orderId = orderId; }
}
