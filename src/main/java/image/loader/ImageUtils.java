/*
 * Turns image paths into URIs or CDN URLs and hands them to the ImageLoader from getImageLoader()
 * for display. URLs on either configured CDN domain get a size-tiered thumbnail query from
 * buildThumbnailUrl, which buildBlurUrl can extend with blur and WebP steps. The domain fields are
 * static and shared, so the setters affect only URLs built after they run.
 */
package image.loader;

import com.facebook.imagepipeline.image.ImageInfo;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallefen.base.BaseApplication;
import com.zallefen.pictureservice.view.FCHeadImageView;

import impl.DefaultImageLoader;

import util.DensityUtil;

import com.facebook.drawee.controller.ControllerListener;

public class ImageUtils {
    /**
     * Matched as plain substrings anywhere in the URL.
     */
    private static String appDomain = "app.example";
    private static String qiniuDomain = "clouddn.com";
    private static String imageCdnDomain = "images.cdn.app.example";
    private static String[] processingSuffixes = new String[]{"?imageView2", "?imageMogr2"};

    /**
     * Returns the input unchanged, null included, when it is empty, a size is not positive, or
     * neither CDN domain appears; otherwise it adds the thumbnail query with no view, so no WebP
     * step.
     */
    public static String adjustImageUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && width > 0 && height > 0) {
            if (!url.contains(qiniuDomain) && !url.contains(imageCdnDomain)) {
                if (url.contains(appDomain)) {
                    // URLs on the app's own domain are left unchanged
                }
            } else {
                url = buildThumbnailUrl(url, width, height, null);
            }
        }
        return url;
    }

    /**
     * Same rule, but passes the view on so a SimpleDraweeView target gets WebP.
     */
    private static String adjustImageUrlForView(String url, int width, int height, View view) {
        if (!TextUtils.isEmpty(url) && width > 0 && height > 0) {
            if (!url.contains(qiniuDomain) && !url.contains(imageCdnDomain)) {
                if (url.contains(appDomain)) {
                    // URLs on the app's own domain are left unchanged
                }
            } else {
                url = buildThumbnailUrl(url, width, height, view);
            }
        }
        return url;
    }


    public static void displayResourceImage(int resId, ImageView imageView) {
        String uri = Uri.parse("res://" + BaseApplication.getAppContext().getPackageName() + "/" + resId).toString();
        getImageLoader().displayUrl(uri, imageView);
    }

    public static void displayImage(String path, ImageView imageView) {
        // Every FCHeadImageView goes through the 80 by 80 resize path; other views get the path as
        // given.
        if (imageView instanceof FCHeadImageView) {
            displayResizedImage(path, imageView, 80, 80);
        } else {
            getImageLoader().displayUrl(path, imageView);
        }
    }

    public static void displayResizedImage(String url, ImageView imageView, int width, int height) {
        // With a size that is not positive nothing is displayed, not even the unresized URL.
        if (width > 0 && height > 0) {
            url = adjustImageUrlForView(url, width, height, imageView);
            getImageLoader().displayScaled(url, width, height, imageView);
        }
    }

    public static void displayUri(String path, ImageView imageView) {
        Uri uri;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.contains("://")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.parse("file://" + path);
        }
        getImageLoader().displayUri(imageView, uri);
    }

    public static void displayImageWithCallback(String path, int targetWidth, int targetHeight, ImageView imageView, ControllerListener<ImageInfo> imageLoaderListener) {
        Uri uri;
        if (targetWidth > 0 && targetHeight > 0) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (path.contains("://")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.parse("file://" + path);
            }
            getImageLoader().displayScaledWithCallback(imageView, targetWidth, targetHeight, uri, imageLoaderListener);
        }
    }

    public static String buildBlurUrl(String url, int width, int height, int radius, int sigma) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = adjustImageUrl(url, width, height);
        // Blur is added only when an imageMogr2 query is present, normally the one adjustImageUrl
        // just appended; URLs off the CDN domains come back unblurred.
        if (url.contains("?imageMogr2")) {
            url += "/blur/" + radius + "x" + sigma;
            url += "/format/webp";
        }
        return url;
    }

    /**
     * Only which side is longer matters: it gets size and the other side stays open, so with size
     * 256, 300x200 gives 256x, 200x300 gives x256 and 200x200 gives 256x256.
     */
    private static String buildThumbnailSize(int width, int height, int size, View view) {
        StringBuilder builder = new StringBuilder();

        if (width > height) {
            int w_h = size;
            builder.append(w_h);
            builder.append("x");
        } else if (height > width) {
            builder.append("x");
            int h_w = size;
            builder.append(h_w);
        } else {
            builder.append(size);
            builder.append("x");
            int h_w = size;
            builder.append(h_w);
        }
        return builder.toString();
    }

    private static String buildThumbnailUrl(String url, int width, int height, View view) {
        // A URL already carrying a processing query is returned as is, so a second query is never
        // appended.
        for (String p : processingSuffixes) {
            if (url.contains(p)) {
                return url;
            }
        }
        // Video frame URLs take size segments instead, e.g. 320 by 180 adds /w/320/h/180.
        if(url.contains("?vframe/")) {
            return url + "/w/" + width + "/h/" + height;
        }

        Application app = BaseApplication.getApp();
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?imageMogr2/auto-orient/thumbnail/");
        int thumbSize = 0;
        // Each tier asks for twice its dp threshold: 60 up to 30, 128 up to 64, 216 up to 108; the
        // first tier tests the larger side, the others width only.
        if (Math.max(width, height) <= DensityUtil.dp2px(app, 30.0F)) {
            thumbSize = DensityUtil.dp2px(app, 60.0F);
            builder.append(buildThumbnailSize(width, height, thumbSize, view));
        } else if (width <= DensityUtil.dp2px(app, 64.0F)) {
            thumbSize = DensityUtil.dp2px(app, 128.0F);
            builder.append(buildThumbnailSize(width, height, thumbSize, view));
        } else if (width <= DensityUtil.dp2px(app, 108.0F)) {
            thumbSize = DensityUtil.dp2px(app, 216.0F);
            builder.append(buildThumbnailSize(width, height, thumbSize, view));
        } else {
            // Wider targets request their exact size, so 400 by 300 appends !400x300r.
            builder.append("!").append(width).append("x").append(height).append("r");
        }

        // adjustImageUrl passes a null view, so only adjustImageUrlForView can produce this WebP
        // step.
        if (view instanceof SimpleDraweeView) {
            builder.append("/format/webp");
        }
        return builder.toString();
    }

    public static String toAvatarUrl(String url, int width, int height) {
        // Uses a fixed 50x50 blur, e.g. a URL ending !400x300r gains /blur/50x50/format/webp.
        return buildBlurUrl(url, width, height, 50, 50);
    }

    public static ImageLoader getImageLoader() {
        // Every display method here fetches its loader through this call each time.
        return DefaultImageLoader.getInstance(BaseApplication.getApp());
    }

    public static void setQiniuDomain(String qiniuDomain) {
        ImageUtils.qiniuDomain = qiniuDomain;
    }

    public static void setImageCdnDomain(String imageCdnDomain) {
        ImageUtils.imageCdnDomain = imageCdnDomain;
    }
}
