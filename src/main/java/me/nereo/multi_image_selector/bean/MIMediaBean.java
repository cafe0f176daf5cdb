package me.nereo.multi_image_selector.bean;

import java.io.Serializable;

/** One picked or previewed image or video. */
public class MIMediaBean implements Serializable {
    public String path;
    /** a video's cover image */
    public String coverPath;
    public boolean isVideo;
    public long id;
    /** shown blurred behind the VIP lock */
    public boolean locked;
    public int width;
    public int height;
    public boolean selected;
    public long selectTime;
}
