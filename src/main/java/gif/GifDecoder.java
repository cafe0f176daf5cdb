package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Reads a GIF's frames one by one (glide's decoder, with plain allocations instead of a pool).
 * {@link #advance()} moves to the next frame and {@link #getCurrentFrame()} renders it.
 */
public class GifDecoder extends StandardGifDecoder {

    public GifDecoder() {
        super(new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
            @NonNull
            @Override
            public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(@NonNull Bitmap bitmap) {
            }

            @NonNull
            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(@NonNull byte[] bytes) {
            }

            @NonNull
            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(@NonNull int[] array) {
            }
        });
    }

    /** The first frame's delay in milliseconds. */
    public int getFrameDelay() {
        return getFrameCount() > 0 ? getDelay(0) : 0;
    }

    public Bitmap getCurrentFrame() {
        return getNextFrame();
    }
}
