/*
 * Sorts an image file into GIF, still WebP, animated WebP or anything else by reading at most its
 * first 21 bytes and matching the GIF, RIFF/WEBP and VP8X signatures. detectFormat returns one of
 * the four int constants, and getFormatName maps a constant back to its label.
 */
package app.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Detects image format by reading the file header (magic bytes).
 */
public final class ImageFormatDetector {

    public static final int STILL_IMAGE  = 0;
    public static final int GIF          = 1;
    public static final int ANIMATED_WEBP = 2;
    public static final int STILL_WEBP   = 3;

    public static int detectFormat(File file) {
        // This is the fallback result: a file that can't be opened or read, or whose header
        // matches nothing, is reported as STILL_IMAGE.
        int result = STILL_IMAGE;
        try {
            FileInputStream fis = new FileInputStream(file);
            // 21 bytes reach the VP8X flags byte at index 20. A single read may return fewer
            // bytes, so each check below is guarded by the count actually read.
            byte[] header = new byte[21];
            int read = fis.read(header);
            if (read >= 3 && isGif(header)) {
                result = GIF;
            } else if (read >= 12 && isWebp(header)) {
                // In a VP8X WebP, byte 20 holds the feature flags and bit 0x02 marks animation.
                // For example, flags 0x12 gives 0x12 & 2 = 2, so the file is ANIMATED_WEBP; a
                // plain VP8 or VP8L file, or a header shorter than 21 bytes, counts as still.
                if (read >= 21 && isVp8x(header) && (header[20] & 2) != 0) {
                    result = ANIMATED_WEBP;
                } else {
                    result = STILL_WEBP;
                }
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    // VP8X chunk: bytes 12-15 == "VP8X"
    private static boolean isVp8x(byte[] data) {
        return data[12] == 'V' && data[13] == 'P' && data[14] == '8' && data[15] == 'X';
    }

    // GIF magic: 47 49 46 ("GIF")
    private static boolean isGif(byte[] data) {
        return data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
    }

    // WEBP magic: bytes 0-3 == "RIFF" and bytes 8-11 == "WEBP"
    private static boolean isWebp(byte[] data) {
        return data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P';
    }

    /**
     * Any value other than the three non-zero constants, including unknown ones, is labelled
     * STILL_IMAGE.
     */
    public static String getFormatName(int format) {
        switch (format) {
            case GIF:           return "GIF";
            case ANIMATED_WEBP: return "ANIMATED_WEBP";
            case STILL_WEBP:    return "STILL_WEBP";
            default:            return "STILL_IMAGE";
        }
    }
}
