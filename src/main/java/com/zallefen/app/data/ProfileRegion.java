package com.zallefen.app.data;

/** A country/region a user can pick for the profile. */
public class ProfileRegion {
    public long id;
    public String name;
    public String code;
    public String icon;
    public String letter;
    public boolean popular;
}
