package com.zallefen.app.data;

/** A gift received by a user, with how many times. */
public class ProfileGift {
    public long id;
    public String name;
    public String icon;
    public int total_count;
}
