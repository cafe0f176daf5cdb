package app.util;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallefen.app.R;

/**
 * The status bar of every screen: the app's colour, with light or dark icons.
 */
public class SystemUiHelper {

    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.zallefen_color_primary));
    }

    /** Dark icons on a light bar when {@code light}. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
