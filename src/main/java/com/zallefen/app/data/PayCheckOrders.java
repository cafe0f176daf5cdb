/*
 * Holds the pending orders that are waiting for confirmation, keyed by order id.
 */
package com.zallefen.app.data;

import java.util.HashMap;
import java.util.Map;

public class PayCheckOrders {
    private Map<Long, PayCheckOrder> orders = new HashMap<>();

    public Map<Long, PayCheckOrder> getOrders() {
        // Recreates the map whenever the field is null, so callers always get a map they can add
        // to.
        if (orders == null) orders = new HashMap<>();
        return orders;
    }
}
