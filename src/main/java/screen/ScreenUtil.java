/*
 * Caches the display's width and height in static fields, filled from the application context the
 * first time a getter finds the width still zero. Every alias getter and converter delegates to
 * one of these methods, and dp conversion reads the density afresh on each call.
 */
package screen;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zallefen.base.BaseApplication;

/**
 * The screen's size in pixels, and dp to pixels. The height may be raised to a measured root
 * view's height (the splash does so).
 */
public class ScreenUtil {
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    private static void ensure() {
        // A width of zero means nothing has been read yet; a height set before that first read is
        // replaced by it.
        if (screenWidth == 0) {
            init(BaseApplication.getContext());
        }
    }

    public static int getScreenWidth() {
        ensure();
        return screenWidth;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int width() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        ensure();
        return screenHeight;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static void setScreenHeight(int height) {
        // The new height stays in effect until init runs again.
        screenHeight = height;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * BaseApplication.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
