package com.zallefen.app.data;

/** A coupon of the user; type 1 is the free chat-call experience card. */
public class Coupon {
    public long id;
    public int type;
    public int status;
    public int diamond_amount;
    public String name;
}
