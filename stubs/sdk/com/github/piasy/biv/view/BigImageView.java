/*
 * Stand-in for BigImageView (com.github.piasy.biv, not served by Maven Central): shows one image
 * from a file or an http(s) URL, which it first downloads into the cache folder; the shown file is
 * what getCurrentImageFile() returns (null until it is there).
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BigImageView extends FrameLayout {
    private final ImageView imageView;
    private File currentImageFile;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            show(new File(uri.getPath()));
            return;
        }
        File file = new File(getContext().getCacheDir(), "biv/" + Integer.toHexString(uri.toString().hashCode()));
        if (file.exists()) {
            show(file);
            return;
        }
        new Thread(() -> {
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                part.delete();
                return;
            }
            if (part.renameTo(file)) post(() -> show(file));
        }, "big-image-download").start();
    }

    private void show(File file) {
        currentImageFile = file;
        // The whole file is decoded into one bitmap in a plain ImageView with no zoom, unlike the
        // library, which shows large images tiled and subsampled with pan and zoom.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    public File getCurrentImageFile() {
        return currentImageFile;
    }
}
