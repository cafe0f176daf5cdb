/*
 * Response wrapper that lists a user's photos and videos.
 */
package com.zallefen.app.data;

import java.util.List;

public class UserMediasResp {
    public List<UserMedia> pic_video_list;
}
