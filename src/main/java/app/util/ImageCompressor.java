/*
 * Compresses one image with Luban into the app's external cache directory. Returns the compressed
 * file's path, or the input path if nothing was produced or any step threw.
 */
package app.util;

import android.text.TextUtils;

import com.zallefen.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ImageCompressor {

    public static String compressImage(String filePath) {
        List<String> imgFiles = new ArrayList<>();
        imgFiles.add(filePath);

        try {
            // get() returns the files directly, so compression runs on the calling thread. If
            // getExternalCacheDir() returns null, the resulting exception is caught below and the
            // original path is returned.
            List<File> compressedFiles = Luban.with(BaseApplication.getInstance())
                    .load(imgFiles)
                    .setFocusAlpha(true)
                    .ignoreBy(2 * 1024)
                    .setTargetDir(BaseApplication.getAppContext().getExternalCacheDir().getAbsolutePath())
                    .filter(s -> shouldCompressFile(s))
                    .get();
            if (compressedFiles != null && !compressedFiles.isEmpty()) {
                return compressedFiles.get(0).getAbsolutePath();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Empty paths and GIF files, matched case-insensitively (e.g. "A.GIF"), are left uncompressed.
     */
    private static boolean shouldCompressFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !path.toLowerCase().endsWith(".gif");
    }
}
