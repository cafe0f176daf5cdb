package gif;

import android.graphics.Bitmap;

import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Writes an animated GIF frame by frame (square's pure-Java encoder). The canvas takes the first
 * frame's size; {@link #finish()} writes the trailer.
 */
public class GifEncoder {
    private OutputStream out;
    private int repeat;
    private int frameDelay;
    private com.squareup.gifencoder.GifEncoder encoder;

    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    /** Loop count: 0 repeats forever. */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /** Delay of every frame in milliseconds. */
    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    public void addFrame(Bitmap frame) throws IOException {
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (encoder == null) {
            encoder = new com.squareup.gifencoder.GifEncoder(out, width, height, repeat);
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        encoder.addImage(pixels, width, new ImageOptions().setDelay(frameDelay, TimeUnit.MILLISECONDS));
    }

    public void finish() throws IOException {
        if (encoder != null) encoder.finishEncoding();
    }
}
