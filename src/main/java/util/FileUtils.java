package util;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;

/** Where exported files are written, and a close that ignores failures. */
public class FileUtils {
    /** The app's pictures folder on external storage, else its internal files folder. */
    public static String getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
