package com.zallefen.app.data;

import java.util.List;

/** App configuration from the backend. */
public class ConfigRsp {
    public Extensions extensions = new Extensions();
    public AppUpdate app_update;

    /** type: 0 up to date (a shown prompt is cancelled), 1 optional update, 2 forced update. */
    public static class AppUpdate {
        public int type;
        public String url;
        public String desc;
    }

    public static class Extensions {
        public String faq;
        public String contact_number;
        public boolean adsAwardShow;
        public boolean adsMsgAwardShow;
        public List<String> ngc;

        /** True when the given currency code is on the backend's list. */
        public boolean hasNgc(String currency) {
            return ngc != null && ngc.contains(currency);
        }
    }
}
