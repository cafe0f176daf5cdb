package com.zallefen.app.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Date formatting and small shared chores (clipboard, background runs, disposing).
 */
public class DateFormatUtil {

    /** yyyy-MM-dd HH:mm:ss in the device's time zone. */
    public static String formatDateTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMs));
    }

    /** yyyy-MM-dd in the device's time zone. */
    public static String formatDate(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMs));
    }

    /** Whole days from now until the given time (ms), rounded up; 0 once it has passed. */
    public static long getGapDays(long timeMs) {
        long gap = timeMs - System.currentTimeMillis();
        return gap <= 0 ? 0 : (gap + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void runOnBackground(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** The report menu's position (0..4) as the server's report type (1..5). */
    public static int toReportType(int index) {
        return index + 1;
    }

    /** Forgets the played positions kept by the video player. */
    public static void reset() {
        cn.jzvd.JZUtils.clearSavedProgress(com.zallefen.base.BaseApplication.getContext(), null);
    }
}
