package com.zallefen.app.data;

import java.util.List;

/** Every purchase option the backend offers, grouped by where they are shown. */
public class AllPayOptions {
    public List<CoinChargeData> vip;
    public List<CoinChargeData> common;
    public List<CoinChargeData> popup;

    public List<CoinChargeData> getPopup() { return popup; }
}
