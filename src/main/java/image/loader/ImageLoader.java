package image.loader;

import a6.h_2;

import android.net.Uri;
import android.widget.ImageView;

import x4.d_2;

/**
 * Display operations used by ImageUtils. ImageUtils always obtains its instance from
 * DefaultImageLoader.
 */
public interface ImageLoader {
    void displayScaled(String s, int targetWidth, int targetHeight, ImageView imageView);

    void displayScaledWithCallback(ImageView imageView, int targetWidth, int targetHeight, Uri uri, d_2<h_2> imageLoaderListener);

    void displayUrl(String url, ImageView imageView);

    void displayUri(ImageView imageView, Uri uri);
}
