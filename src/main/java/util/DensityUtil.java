package util;

import android.content.Context;

/**
 * dp to pixels for the context's display.
 */
public class DensityUtil {

    /** Rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
