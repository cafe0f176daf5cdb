package com.zallefen.app.data;

/** The price of an option in one pay mode (4 = Google Play). */
public class PayModePrice {
    public int pay_mode;
    public int source_mode;
    public String name;
    public String icon;
    public String convertPrice;
}
