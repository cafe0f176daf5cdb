package com.zallefen.app.data;

/** A prize the user won (won_lottery_item_id names the LotteryPrizeItem). */
public class LotteryUserResultVO {
    public long id;
    public long won_lottery_item_id;

    @Override
    public boolean equals(Object o) {
        return o instanceof LotteryUserResultVO && ((LotteryUserResultVO) o).id == id;
    }

    @Override
    public int hashCode() { return Long.hashCode(id); }
}
