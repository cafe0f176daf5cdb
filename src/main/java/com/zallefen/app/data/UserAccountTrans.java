/*
 * Holds one wallet transaction: its amount, time and text, plus an extend block with a gift icon
 * and a duration.
 */
package com.zallefen.app.data;

/** One wallet transaction. */
public class UserAccountTrans {
    public long id;
    public String info;
    public float amount;
    public long create_time;
    /**
     * extend starts as an empty object, so it is non-null unless it is set to null.
     */
    public Extend extend = new Extend();

    public static class Extend {
        public String gift_icon;
        public int duration;
    }
}
