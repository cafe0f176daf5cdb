/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): loads an animation file from a URL
 * or from the app's assets on a background thread and hands the result to the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static SVGAParser shared;
    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser(null);
        }
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decode(() -> url.openStream(), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            main.post(callback::onError);
            return;
        }
        decode(() -> context.getAssets().open(name), callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(Source source, ParseCompletion callback) {
        new Thread(() -> {
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The bytes are kept raw and never parsed; the library decodes the animation file
                // into frames, sprites and images before calling onComplete.
                SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                main.post(() -> callback.onComplete(entity));
            } catch (IOException e) {
                main.post(callback::onError);
            }
        }, "svga-parser").start();
    }
}
