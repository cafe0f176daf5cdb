package com.zallefen.app.data;

import java.util.List;

/** The gifts that can be sent in a call, with their categories. */
public class GiftsResp {
    public List<GiftType> types;
    public List<Gift> gifts;
}
