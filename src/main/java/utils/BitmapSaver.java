package utils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap as a JPEG file and reports its path and uri (both null when it fails).
 */
public class BitmapSaver {
    public interface Callback { void onSaved(String path, String uri); }

    public static void save(Bitmap bitmap, String path, Callback callback) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IllegalStateException("JPEG compression failed");
            }
        } catch (Exception e) {
            callback.onSaved(null, null);
            return;
        }
        callback.onSaved(file.getAbsolutePath(), Uri.fromFile(file).toString());
    }
}
