/*
 * Static helpers for sizing views and their margins through LayoutParams, clipping views to
 * rounded outlines, building GradientDrawables, formatting durations and clock times, lenient
 * number parsing, URL-safe Base64, RxJava disposable handling, switching the audio mode and
 * reading small files. The methods stand alone, with two exceptions. readProcessCmdline goes
 * through readStringUntil and readFileBytes. formatDuration pads its fields with
 * DrawableUtils.GradientUtils.formatTwoDigits.
 */
package app.util;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.zallefen.base.BaseApplication;
import com.zallefen.base.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

import common.AppConfig;
import util.DensityUtil;
import io.reactivex.disposables.Disposable;

public class AppUtils {

    public static Pattern URL_PATTERN = Pattern.compile("(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");

    private static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * HH is the 24-hour field, and these formats take the device's default locale when the class
     * loads.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Sets the layout width and height of the view, in pixels.
     */
    public static void setViewSize(View view, int width, int height) {
        // Does nothing for a null view or for one that has no LayoutParams yet. Width and height
        // may also be MATCH_PARENT or WRAP_CONTENT.
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }

        params.height = height;
        params.width = width;
        // Calling setLayoutParams makes the view request a new layout; changing the fields alone
        // would not re-measure it.
        view.setLayoutParams(params);
    }

    /**
     * Same guards as setViewSize; the height is left unchanged.
     */
    public static void setViewWidth(View view, int width) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }

        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Registers the disposable with the activity when the context is a BaseActivity.
     */
    public static void bindDisposable(Context context, Disposable d) {
        // Any other context leaves the disposable unregistered, so the caller must dispose of it.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(d);
            return;
        }
    }

    /**
     * Base64-encodes the UTF-8 bytes in the URL-safe alphabet: '+' becomes '-' and '/' becomes '_'.
     * Returns the original string if encoding fails.
     */
    public static String encodeBase64(String original) {
        // The result starts as the input so the catch path can return it. A null input throws
        // inside the try and comes back as null.
        String result = original;
        try {
            // Base64.DEFAULT keeps '=' padding and ends lines with '\n', so the result ends with a
            // newline. For example, "hi" becomes "aGk=\n".
            result = Base64.encodeToString(original.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            result = result.replace('+', '-');
            result = result.replace('/', '_');
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Disposes the disposable if it is not null and not yet disposed.
     */
    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    public static String formatSecondsAsTime(int seconds) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, leaving the calendar at midnight of its base day. Setting
        // SECOND past 59 relies on lenient normalization: 3725 becomes 01:02:05. A day or more
        // wraps around, because only HH:mm:ss is printed.
        calendar.clear();
        calendar.set(Calendar.SECOND, seconds);
        return TIME_FORMAT.format(calendar.getTime());
    }

    /**
     * Formats seconds as HH:mm:ss, with hours allowed past 24. For example, 3725 gives hour 1 and
     * rest 125, so "01:02:05"; 90000 gives "25:00:00".
     */
    public static String formatDuration(long duration) {
        if (duration < 10) {
            return "00:00:0" + duration;
        }

        if (duration < 60) {
            return "00:00:" + DrawableUtils.GradientUtils.formatTwoDigits(duration);
        }

        if (duration < 3600) {
            return "00:" + DrawableUtils.GradientUtils.formatTwoDigits(duration / 60) + ":" + DrawableUtils.GradientUtils.formatTwoDigits(duration % 60);
        }

        int hour = (int) (duration / 3600);
        int rest = (int) (duration % 3600);

        // The two rest branches print what the final branch would, because rest / 60 is 0 here.
        // For example, rest 7 gives ":00:07".
        if (rest < 10) {
            return DrawableUtils.GradientUtils.formatTwoDigits(hour) + ":00:0" + rest;
        }

        if (rest < 60) {
            return DrawableUtils.GradientUtils.formatTwoDigits(hour) + ":00:" + DrawableUtils.GradientUtils.formatTwoDigits(rest);
        }

        return DrawableUtils.GradientUtils.formatTwoDigits(hour) + ":" + DrawableUtils.GradientUtils.formatTwoDigits(rest / 60) + ":" + DrawableUtils.GradientUtils.formatTwoDigits(rest % 60);
    }

    /**
     * /proc/<pid>/cmdline separates arguments with NUL bytes, so cutting at the first NUL keeps
     * only the first argument. Returns null if the file can't be read.
     */
    public static String readProcessCmdline(int pid) {
        String result = null;
        try {
            result = readStringUntil("/proc/" + pid + "/cmdline", '\0');
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Rounded drawable filled with a single color.
     */
    public static GradientDrawable createRoundedDrawable(int color, int radius) {
        GradientDrawable result = new GradientDrawable();
        result.setCornerRadius(radius);
        result.setColor(BaseApplication.resolveColor(color));
        return result;
    }

    /**
     * The colors are spread along the given orientation; cornerRadius is in pixels.
     */
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, int[] colors, int cornerRadius) {
        GradientDrawable result = new GradientDrawable(orientation, colors);
        result.setCornerRadius(cornerRadius);
        return result;
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text, so a real 0 looks the same as a
     * failure. Both "12a" and "2147483648" give 0. parseLongSafe below works the same way for
     * longs.
     */
    public static int parseIntSafe(String original) {
        try {
            return Integer.parseInt(original);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseLongSafe(String original) {
        try {
            return Long.parseLong(original);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Does nothing unless AppConfig.debug is set. Walks the current thread's frames from the
     * innermost outward, skips frames by method name, and logs one "[class.method]" line per frame
     * under the tag "AppUtils". Any exception is swallowed so logging never disturbs the caller.
     */
    public static void logCallStack() {
        if (!AppConfig.debug) {
            return;
        }

        try {
            StackTraceElement[] s = Thread.currentThread().getStackTrace();
            if (s != null && s.length > 0) {
                StringBuilder result = new StringBuilder();

                for (int i = 0; i < s.length; i++) {
                    if ("getThreadStackTrace".equals(s[i].getMethodName())
                            || (("getStackTrace").equals(s[i].getMethodName()))
                            || (("printMethodCallStack").equals(s[i].getMethodName()))) {
                        continue;
                    }
                    result.append('\n');
                    result.append('[');
                    result.append(s[i].getClassName());
                    result.append(".");
                    result.append(s[i].getMethodName());
                    result.append(']');
                }
                Log.d("AppUtils", result.toString());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Decodes with the platform default charset and returns null when the file can't be read. If
     * target never occurs, the whole content is returned; if it is the first byte, the result is
     * an empty string. For example, "app\0-x\0" with target '\0' gives "app".
     */
    public static String readStringUntil(String fileName, char target) {
        byte[] bytes = readFileBytes(fileName);
        if (bytes == null) {
            return null;
        }
        // 找到终止字符的下标
        for (int i = 0; i < bytes.length; i++) {
            if (target == bytes[i]) {
                return new String(bytes, 0, i);
            }
        }
        return new String(bytes);
    }

    /**
     * Reads the whole file into memory in 256-byte chunks, stopping once read returns no bytes.
     * Any exception, such as a missing file or denied access, returns null rather than a partial
     * array; an empty file gives an empty array.
     */
    public static byte[] readFileBytes(String fileName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
        byte[] buf = new byte[256];
        try {
            FileInputStream fis = new FileInputStream(fileName);
            int r;
            while ((r = fis.read(buf)) > 0) {
                bos.write(buf, 0, r);
            }
            fis.close();
        } catch (Exception e) {
            return null;
        }
        return bos.toByteArray();
    }

    /**
     * The three audio-mode setters differ only in the mode they pass. A null context or a missing
     * service throws inside the try and is printed, not rethrown.
     */
    public static void setAudioModeCommunication(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAudioModeNormal(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAudioModeRingtone(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_RINGTONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set text or hide view
     * @param textView
     * @param content maybe null or empty
     */
    public static void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            // GONE rather than INVISIBLE, so the hidden view takes up no layout space; its old
            // text stays set while it is hidden.
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the view's layout height from a value in dp.
     */
    public static void setViewHeightDp(View view, float height) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }

        params.height = DensityUtil.dp2px(BaseApplication.getAppContext(), height);
        view.setLayoutParams(params);
    }
    /**
     * Height is in pixels, unlike setViewHeightDp.
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }

        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewWrapContentHeight(View view) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }

        // WRAP_CONTENT lets the next layout pass measure the height from the view's content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /**
     * Applies only when the view's LayoutParams are MarginLayoutParams; otherwise the call is
     * ignored. Start and end follow the layout direction, so they swap sides in right-to-left
     * layouts. The other margin setters below follow the same rule and take pixel values.
     */
    public static void setMarginStartEnd(View view, int start, int end) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }


    public static void setMarginEnd(View view, int end) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMarginEnd(end);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The outline is rebuilt from the view's current width and height each time the platform asks
     * for it, so the corners follow later resizes. setClipToOutline then clips the view's drawing
     * to that rounded rectangle.
     */
    public static void setViewRoundCorners(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * A null collection and an empty one both count as empty.
     */
    public static boolean isNotEmpty(Collection c) {
        return c != null && !c.isEmpty();
    }
}
