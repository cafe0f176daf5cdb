/*
 * Runs under Robolectric and checks two things. ImageUtils.displayImage must decode a PNG written
 * to the app's cache directory into a plain ImageView, with the test polling the main looper while
 * the load completes. For URLs, toAvatarUrl must add the thumbnail, blur and webp parameters to a
 * CDN address, while adjustImageUrl must leave an address on another host unchanged.
 */
package image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Images load through ImageUtils into plain views, and CDN addresses get the thumbnail and blur
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void displayImageDecodesAFileIntoTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Try-with-resources closes the stream before displayImage runs, so the whole PNG is on
        // disk when it is read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        ImageUtils.displayImage("file://" + file.getAbsolutePath(), view);
        // The drawable may only arrive through tasks posted to the main looper, so each round
        // sleeps and then idles that looper. After 100 rounds of 50 ms, about 5 s, the assertion
        // below reports a slow load as a null drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void cdnAddressesGetThumbnailAndBlur() {
        String url = "https://img.clouddn.com/a.jpg";
        // The expected string pins the exact parameter order. The example.org address below is not
        // on the CDN host, so it must come back as given.
        assertEquals(url + "?imageMogr2/auto-orient/thumbnail/216x216/blur/50x50/format/webp",
                ImageUtils.toAvatarUrl(url, 100, 100));
        assertEquals("https://example.org/a.jpg", ImageUtils.adjustImageUrl("https://example.org/a.jpg", 100, 100));
    }
}
