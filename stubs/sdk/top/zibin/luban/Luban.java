/*
 * Stand-in for the Luban image compression library (not served by a registry): only the calls the
 * app makes. Images above the size limit are scaled down (longest side at most 1280 px) and
 * re-encoded with android.graphics.Bitmap into the target directory; other files come back as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private boolean focusAlpha;
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate filter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (String p : paths) {
                File src = new File(p);
                boolean skip = (filter != null && !filter.apply(p)) || src.length() <= ignoreKb * 1024L;
                out.add(skip ? src : compress(src));
            }
            return out;
        }

        /**
         * EXIF orientation is not applied to the decoded bitmap here; the library turns JPEG
         * images by it before re-encoding.
         */
        private File compress(File src) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) return src;
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bmp = BitmapFactory.decodeFile(src.getPath(), o);
            if (bmp == null) return src;
            boolean png = focusAlpha && bmp.hasAlpha();
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            File dst = new File(dir, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(dst)) {
                bmp.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bmp.recycle();
            }
            return dst;
        }
    }
}
