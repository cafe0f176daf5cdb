package utils;

import android.content.Context;

import java.io.File;

/**
 * Where captured media is written: the app's external files "media" folder, else its files dir.
 */
public class StorageUtils {
    public static File getMediaDir(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "media");
        dir.mkdirs();
        return dir;
    }
}
