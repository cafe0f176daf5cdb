package com.zallefen.app.data;

import java.util.List;

/** A lottery: its prizes, the user's draws and the prizes already won but not yet shown. */
public class LotteryActivityVO {
    public long id;
    public boolean participated;
    public long remainDisplayTime;
    public int draw_number;
    public int draw_number_remain;
    public List<LotteryUserResultVO> won_items;
    public List<LotteryPrizeItem> items;
    public CoinChargeData payment_option_vo;

    public long getRemainDisplayTime() { return remainDisplayTime; }
}
