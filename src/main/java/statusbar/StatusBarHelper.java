/*
 * Lets an activity's content draw under a transparent status bar and pushes a given view down by
 * the bar's height through its top padding. init changes the window and fitStatusBar changes the
 * view; the two-argument setupStatusBar runs them in that order, and every other public method
 * forwards to one of these two.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * A transparent status bar drawn over the content, and the top padding that keeps a title bar
 * below it.
 */
public class StatusBarHelper {

    /** The content goes under a transparent status bar. */
    public static void init(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name as the framework's own dimension resource. getIdentifier
        // gives 0 when no such resource exists, and the height is then reported as 0, so no
        // padding is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void fitStatusBar(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Adds to the existing top padding rather than replacing it, so each call pushes the view
        // down again. A view with 8px top padding and a 63px bar gets 71px, and a second call
        // gives 134px.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyStatusBarPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setTitleBar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void adjustToolbar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void adjustForStatusBar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void setup(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setupStatusBar(Activity activity) {
        init(activity);
    }

    public static void setupStatusBar(Activity activity, View titleBar) {
        init(activity);
        fitStatusBar(activity, titleBar);
    }
}
