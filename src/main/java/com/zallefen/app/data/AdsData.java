package com.zallefen.app.data;

/** The state of today's rewarded ads. */
public class AdsData {
    public int remain_times;
    public int reward_coins;
    public String token;
}
