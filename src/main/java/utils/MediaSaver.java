/*
 * Adds media to the device's gallery through the MediaStore content provider. Each method first
 * inserts a row for the new item, then writes its bytes through the returned Uri, and deletes the
 * row again if writing fails, so a failed save leaves no empty entry. Both return the new Uri, or
 * null when the insert or the write fails.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a captured photo or video into the device's gallery (the media store).
 */
public class MediaSaver {
    public static Uri saveImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p_save_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Writes a JPEG at quality 90. A false return from compress becomes an exception so it
            // takes the same row-deleting path as an I/O failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IllegalStateException("JPEG compression failed");
            }
        } catch (Exception e) {
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }

    public static Uri saveVideo(Context context, String path, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1 at end of stream. The source
            // file at path is left in place.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
