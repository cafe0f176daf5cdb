package com.zallefen.app.data;

/** A created pay order and the page that completes it. */
public class ThirdPayInfo {
    public String order_id;
    public String check_page_url = "";
    public String jump_type;
}
