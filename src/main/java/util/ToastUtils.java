/*
 * Small static helpers built on the application context from BaseApplication: toasts that may be
 * requested from any thread, null-to-empty text guards, query-parameter lookup, a user-agent
 * string, hiding the soft keyboard and opening a URL. Every toast method ends in the private
 * show(String, int), which drops null or empty messages and shows the toast on the main thread.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zallefen.base.BaseApplication;

/**
 * Toasts (from any thread), text guards, URL parameters, the HTTP user agent and the keyboard.
 */
public class ToastUtils {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        Runnable toast = () -> Toast.makeText(BaseApplication.getContext(), msg, duration).show();
        // A call from another thread is posted to a handler on the main looper instead of running
        // in place, so the toast appears later and the method returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    /** A string resource; a non-zero length shows it long. */
    public static void show(int resId, int length) {
        // Any length other than 0 maps to Toast.LENGTH_LONG, so Toast.LENGTH_LONG or any other
        // non-zero number shows it long.
        show(BaseApplication.getContext().getString(resId), length == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public static void showRes(int resId) {
        show(BaseApplication.getContext().getString(resId));
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        showRes(resId);
    }

    public static void showToastRes(int resId) {
        showRes(resId);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showTextRes(int resId) {
        showRes(resId);
    }

    /** Text for a view: null shows as empty. */
    public static CharSequence formatText(CharSequence text) {
        return text == null ? "" : text;
    }

    public static CharSequence format(CharSequence text) {
        return formatText(text);
    }

    public static CharSequence safeText(CharSequence text) {
        return formatText(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Null becomes empty; surrounding blanks are dropped. */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    /** A query parameter of the URL, or null. */
    public static String getUrlParam(String url, String key) {
        try {
            // Gives null when the key is absent. Any exception from parsing or lookup is also
            // turned into null, such as one from a null URL or from an opaque URI like mailto:x,
            // where getQueryParameter throws.
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUserAgent() {
        Context context = BaseApplication.getContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // Built as package/versionName (Android release; model). When the package lookup fails the
        // version stays empty, leaving the package and slash followed directly by the bracket.
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a view there is no window token to close the keyboard against, so nothing
        // happens.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the URL in the app that handles it (browser, store). */
    public static void openUrl(Context context, String url) {
        try {
            // Any failure to start the activity, for example when no installed app handles the
            // URL, is swallowed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
