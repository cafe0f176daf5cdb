/*
 * Response wrapper that holds the list of banners in bannerList.
 */
package com.zallefen.app.data;

import java.util.List;

public class ConfigsBannerResp {
    public List<BannerDetailData> bannerList;
}
