package com.zallefen.app.data;

/** A wallet account of the user (type 1 coins, 3 earnings, 9 VIP). */
public class UserAccount {
    public long id;
    public int type;
    public float amount;
    public String formatAmount;
    public long expire_time;
}
