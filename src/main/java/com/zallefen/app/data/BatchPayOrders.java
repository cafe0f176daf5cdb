/*
 * The per-order check results returned by one batch payment check.
 */
package com.zallefen.app.data;

import java.util.List;

public class BatchPayOrders {
    private List<BatchPayCheckInfo> orders;

    public List<BatchPayCheckInfo> getOrders() { return orders; }
}
