/*
 * Display contract expressed with Fresco listener and image-info types; ImageUtils obtains an
 * implementation from DefaultImageLoader.getInstance and prepares URLs, URIs and target sizes
 * before calling it.
 */
package image.loader;

import com.facebook.imagepipeline.image.ImageInfo;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;

public interface ImageLoader {
    void displayScaled(String s, int targetWidth, int targetHeight, ImageView imageView);

    void displayScaledWithCallback(ImageView imageView, int targetWidth, int targetHeight, Uri uri, ControllerListener<ImageInfo> imageLoaderListener);

    void displayUrl(String url, ImageView imageView);

    void displayUri(ImageView imageView, Uri uri);
}
