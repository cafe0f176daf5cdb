/*
 * Each display call builds a request through request and shows it through load, which picks its
 * path by view type. init sets Fresco up once per process with the decode method as image decoder.
 * getInstance calls init first, so callers need not order the two. Empty string URLs return early,
 * while Uri calls pass the Uri through. The plain-view path tags the view with the source Uri so a
 * late result for an earlier request is dropped.
 */
package impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import image.loader.ImageLoader;

/**
 * The app's ImageLoader on Fresco. Drawee views get a controller; plain ImageViews get the decoded
 * bitmap from the image pipeline. Fresco runs with its native code off: Java memory, transcoder
 * and decoders only.
 */
public class DefaultImageLoader implements ImageLoader {
    /**
     * Made lazily under the class lock in getInstance, so one exists per process.
     */
    private static DefaultImageLoader instance;

    /** Initialises Fresco once; the Application calls this at start. */
    public static synchronized void init(Context context) {
        // A later init, even with another context, keeps the first config.
        if (!Fresco.hasBeenInitialized()) {
            // The application context, so Fresco holds no Activity.
            Context app = context.getApplicationContext();
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .setImageDecoder(DefaultImageLoader::decode)
                    .experiment().setNativeCodeDisabled(true)
                    .build();
            Fresco.initialize(app, config, null, false);
        }
    }

    public static synchronized DefaultImageLoader getInstance(Context context) {
        init(context);
        if (instance == null) {
            instance = new DefaultImageLoader();
        }
        return instance;
    }

    @Override
    public void displayScaled(String s, int targetWidth, int targetHeight, ImageView imageView) {
        // Null or empty returns before any request, and the view keeps what it shows.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        load(imageView, request(Uri.parse(s), targetWidth, targetHeight), null);
    }

    @Override
    public void displayScaledWithCallback(ImageView imageView, int targetWidth, int targetHeight, Uri uri,
                                          ControllerListener<ImageInfo> imageLoaderListener) {
        // No empty check: the uri is used as given.
        load(imageView, request(uri, targetWidth, targetHeight), imageLoaderListener);
    }

    @Override
    public void displayUrl(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 0 by 0 means no resize options are set, so no downscaling is requested.
        load(imageView, request(Uri.parse(url), 0, 0), null);
    }

    @Override
    public void displayUri(ImageView imageView, Uri uri) {
        load(imageView, request(uri, 0, 0), null);
    }

    /**
     * Decodes into a new bitmap each time (no pooled bitmap to reuse), at the sample size the
     * pipeline chose for the request's resize options. Animated images show their first frame.
     */
    private static CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo,
                                         ImageDecodeOptions options) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The pipeline's sample size, at least 1. With 4, each side is a quarter, so a 4000 by
        // 3000 source decodes to 1000 by 750.
        opts.inSampleSize = Math.max(1, encodedImage.getSampleSize());
        // Uses the bitmap config asked for by the request's decode options.
        opts.inPreferredConfig = options.bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeStream(encodedImage.getInputStream(), null, opts);
        // decodeStream returns null for data it cannot read. Throwing makes that a failed request
        // rather than a null image.
        if (bitmap == null) {
            throw new IllegalStateException("undecodable image");
        }
        // Negative rotation angles are clamped to 0.
        return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo,
                Math.max(encodedImage.getRotationAngle(), 0));
    }

    private static ImageRequest request(Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Both sides must be positive: 300 by 0 gets no resize options, the same as 0 by 0.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    private static void load(ImageView imageView, ImageRequest request, ControllerListener<ImageInfo> listener) {
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            // setOldController lets Fresco reuse the view's current controller rather than always
            // making a new one.
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(listener)
                    .setOldController(draweeView.getController())
                    .build());
            return;
        }
        // A plain ImageView: fetch the decoded bitmap and set a copy (the pipeline recycles its own).
        imageView.setTag(request.getSourceUri());
        // The tag just set marks this request as the view's latest.
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, imageView);
        // Results arrive on the UI thread, so setImageBitmap runs on the main thread.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A result whose Uri no longer matches the tag is dropped. After displayUrl(a)
                // then displayUrl(b) on one view, a late bitmap for a is ignored.
                if (bitmap != null && request.getSourceUri().equals(imageView.getTag())) {
                    // false makes the copy immutable.
                    imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            // A failure leaves the view as it was.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
