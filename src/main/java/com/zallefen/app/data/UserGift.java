/*
 * A gift a user holds: its id, its icon and its total count.
 */
package com.zallefen.app.data;

public class UserGift {
    public long id;
    public String icon;
    public int total_count;
}
