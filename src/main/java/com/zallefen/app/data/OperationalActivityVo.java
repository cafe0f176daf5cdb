package com.zallefen.app.data;

/** A running promotion: a lottery (type 1) or a first-charge offer (type 2). */
public class OperationalActivityVo {
    public int type;
    public LotteryActivityVO lottery;
    public FirstChargeActivityVO first_charge;

    public boolean isLottery() { return type == 1; }

    public boolean isFirstCharge() { return type == 2; }
}
