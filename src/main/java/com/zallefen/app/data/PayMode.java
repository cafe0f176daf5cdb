package com.zallefen.app.data;

import java.util.List;

/** A purchase option with its prices per pay mode. */
public class PayMode {
    public int id;
    public boolean isVip;
    public String payName;
    public String convertPrice;
    public String google_prod_id = "";
    public List<PayModePrice> pay_mode_prices;
    public String orderId;
}
