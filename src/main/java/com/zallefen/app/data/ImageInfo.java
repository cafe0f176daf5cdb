/*
 * One image: its id, URL, and pixel width and height.
 */
package com.zallefen.app.data;

public class ImageInfo {
    public long id;
    public String img_url;
    public int width;
    public int height;
}
