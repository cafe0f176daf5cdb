/*
 * Holds today's rewarded-ad state in its single see_ad field.
 */
package com.zallefen.app.data;

public class AdsResp {
    public AdsData see_ad;
}
