/*
 * Holds one pay order: its id, its account type, and its total price in its base currency. It
 * exposes these only through getters.
 */
package com.zallefen.app.data;

public class PayOrderInfo {
    private long id;
    private int account_type;
    private double base_total_price;
    private String base_currency;

    public long getId() { return id; }

    public int getAccount_type() { return account_type; }

    public double getBase_total_price() { return base_total_price; }

    public String getBase_currency() { return base_currency; }
}
