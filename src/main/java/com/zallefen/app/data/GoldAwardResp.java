/*
 * Reward response: the coin count plus the full reward details.
 */
package com.zallefen.app.data;

public class GoldAwardResp {
    public int reward_coins;
    public GoldAwardData reward;
}
