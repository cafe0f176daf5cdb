/*
 * One banner's values as named: a type code, scheme_url and image_url.
 */
package com.zallefen.app.data;

public class BannerDetailData {
    public int type;
    public String scheme_url;
    public String image_url;
}
