/*
 * Writes short headers to temporary files and checks what ImageFormatDetector.detectFormat reports
 * for each: GIF, animated WebP, still WebP or other still image. Truncated and missing files are
 * included.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The header sniffing that picks the saved file's extension and the GIF watermark path. */
public class ImageFormatDetectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int detect(String header, int flags, int length) throws Exception {
        byte[] bytes = Arrays.copyOf(header.getBytes(StandardCharsets.US_ASCII), length);
        // Offset 20 is the flags byte of a WebP VP8X chunk, after RIFF, size, WEBP, VP8X and the
        // chunk size at 4 bytes each, and flag 2 is the animation bit. Files of 20 bytes or fewer
        // end before it.
        if (length > 20) bytes[20] = (byte) flags;
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return ImageFormatDetector.detectFormat(file);
    }

    @Test
    public void tellsGifAnimatedAndStillWebpApart() throws Exception {
        assertEquals(ImageFormatDetector.GIF, detect("GIF89a", 0, 32));
        assertEquals(ImageFormatDetector.ANIMATED_WEBP, detect("RIFF\0\0\0\0WEBPVP8X", 2, 32));
        assertEquals(ImageFormatDetector.STILL_WEBP, detect("RIFF\0\0\0\0WEBPVP8X", 0, 32));
        // With a plain VP8 chunk the flags byte is not consulted, so even flag 2 gives a still
        // WebP.
        assertEquals(ImageFormatDetector.STILL_WEBP, detect("RIFF\0\0\0\0WEBPVP8 ", 2, 32));
        assertEquals(ImageFormatDetector.STILL_IMAGE, detect("\u0089PNG", 0, 32));
    }

    @Test
    public void shortFilesAreJudgedOnlyOnTheBytesRead() throws Exception {
        // a VP8X header cut before its flags byte is a still WebP, not animated
        assertEquals(ImageFormatDetector.STILL_WEBP, detect("RIFF\0\0\0\0WEBPVP8X\0\0\0\0", 0, 20));
        assertEquals(ImageFormatDetector.STILL_IMAGE, detect("RIFF\0\0\0\0WEB", 0, 11));
        assertEquals(ImageFormatDetector.STILL_IMAGE, detect("GI", 0, 2));
        // A missing file is reported as a still image rather than throwing.
        assertEquals(ImageFormatDetector.STILL_IMAGE, ImageFormatDetector.detectFormat(new File(folder.getRoot(), "missing")));
    }
}
