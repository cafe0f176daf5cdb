/*
 * Checks and requests runtime permissions: either the fixed set of camera, microphone and external
 * storage read and write, or a single one of them. All checks funnel into isGranted and all
 * requests into request. request hands the work to BaseActivity's callback mechanism when it can
 * and to ActivityCompat otherwise, and the other public methods only pick the permission list and
 * forward.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zallefen.base.ui.BaseActivity;

/**
 * Runtime permissions: the app's media set (camera, microphone, storage) or one of them.
 */
public class PermissionUtils {
    /**
     * The set used by hasPermissions and by the request methods that take no permission argument.
     * All four must be granted for hasPermissions to be true.
     */
    private static final String[] MEDIA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isGranted(Context context, String... permissions) {
        // True only when every listed permission is granted, so one denial is enough for false. An
        // empty list gives true, since the loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context) {
        return isGranted(context, MEDIA);
    }

    public static boolean hasPermission(Context context) {
        return hasPermissions(context);
    }

    public static boolean isAudioGranted(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isCameraGranted(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /** Asks; the callback (when the activity is a BaseActivity) hears the answer. */
    public static void request(Activity activity, int requestCode, BaseActivity.PermissionCallback callback, String... permissions) {
        // The callback path needs both a non-null callback and a BaseActivity. Otherwise the
        // answer arrives only through the activity's onRequestPermissionsResult under requestCode,
        // and a callback passed with a plain Activity is never called.
        if (callback != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissions(permissions, requestCode, callback);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, requestCode, callback, MEDIA);
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        // A null callback always takes the ActivityCompat path, even in a BaseActivity.
        requestPermissions(activity, requestCode, null);
    }

    public static void requestPermission(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        requestPermissions(activity, requestCode, callback);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        requestPermissions(activity, requestCode, null);
    }

    public static void requestAudio(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, requestCode, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestCamera(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, requestCode, callback, Manifest.permission.CAMERA);
    }
}
