/*
 * Response wrapper that holds a discovered user together with that user's photo and video list.
 */
package com.zallefen.app.data;

import java.util.List;

public class UserDiscoverResp {
    public Detail discover_detail;

    public static class Detail {
        public User user;
        public List<UserMedia> pic_video_list;
    }
}
