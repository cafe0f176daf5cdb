package com.zallefen.app.data;

/** A photo (type 1) or a video (type 2) of a user's profile. */
public class UserMedia {
    public long id;
    public int type;
    public ImageInfo image;
    public Video video;

    public boolean isImage() { return type == 1; }

    public boolean isVideo() { return type == 2; }
}
