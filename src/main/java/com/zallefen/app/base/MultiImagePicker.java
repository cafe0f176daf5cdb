/*
 * Starts the multi image selector activity for a result, from either an Activity or a Fragment,
 * once PermissionUtils reports the needed permissions are held. When they are missing, the public
 * open methods request them and pass a callback that checks again and relaunches if they have been
 * granted. The convenience variants fix the count, video, gif and selection-mode arguments, and
 * the selection comes back to the caller's result handler under the given request code. The camera
 * methods hand off to ChatNavigator.
 */
package com.zallefen.app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zallefen.app.ChatNavigator;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import utils.PermissionUtils;

public class MultiImagePicker {
    /**
     * Runs after the permission request finishes and opens the picker only if the check now
     * passes; otherwise the flow simply ends.
     */
    private static void checkAndOpenActivityPicker(Activity activity, final int requestCode, final int maxSelectCount,
            final boolean showVideo, final boolean showGif,
            String[] permissions, int[] grantResults) {
        if (PermissionUtils.hasPermissions(activity)) {
            openActivityPicker(activity, requestCode, maxSelectCount, showVideo, showGif);
        }
    }
    /**
     * The selection mode sent here is 1 whatever the arguments, which is the same value
     * openFragmentPickerMode sends when singleSelect is true.
     */
    public static void openActivityPicker(Activity activity, final int requestCode, final int maxSelectCount, final boolean showVideo, final boolean showGif)
    {
        if (PermissionUtils.hasPermissions(activity)) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            // 最大图片选择数量
            intent.putExtra("max_select_count", maxSelectCount);
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            activity.startActivityForResult(intent, requestCode);
        }else{
            // The caller's request code is reused for the permission request.
            PermissionUtils.requestPermissions(activity, requestCode, (permissions, grantResults)->checkAndOpenActivityPicker(activity, requestCode, maxSelectCount, showVideo, showGif, permissions, grantResults));
        }
    }


    private static void checkAndOpenFragmentPicker(Fragment fragment, final int requestCode, final int maxSelectCount, final boolean showVideo, final boolean showGif, final boolean singleSelect, String[] permisssions, int[] grantResults) {
        // Uses the fragment's host activity for the permission check, then opens the picker
        // through the fragment so the result comes back to the fragment.
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            openFragmentPickerMode(fragment, requestCode, maxSelectCount, showVideo, showGif, singleSelect);
        }
    }
    /**
     * Maps singleSelect to the mode extra: true sends 1 and false sends 0.
     */
    public static void openFragmentPickerMode(Fragment fragment, final int requestCode, final int maxSelectCount, final boolean showVideo, final boolean showGif, final boolean singleSelect)
    {
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            // 最大图片选择数量
            intent.putExtra("max_select_count", maxSelectCount);
            // 选择模式
            intent.putExtra("select_count_mode", singleSelect ? 1 : 0);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            fragment.startActivityForResult(intent, requestCode);
        }else{
            // Both the permission request and the callback use the fragment's host activity.
            PermissionUtils.requestPermissions(fragment.getActivity(), requestCode,(permissions, grantResults)->checkAndOpenFragmentPicker(fragment, requestCode, maxSelectCount, showVideo, showGif, singleSelect, permissions, grantResults));
        }
    }


    /**
     * Sets showGif and singleSelect to true, so this variant sends mode 1 with gifs shown.
     */
    public static void openFragmentPicker(Fragment fragment, final int requestCode, final int maxSelectCount, final boolean showVideo)
    {
        openFragmentPickerMode(fragment, requestCode, maxSelectCount, showVideo, true, true);
    }


    /**
     * Sets showGif to false on the activity path.
     */
    public static void openActivityPickerNoGif(Activity activity, final int requestCode, final int maxSelectCount, final boolean showVideo)
    {
        openActivityPicker(activity, requestCode, maxSelectCount, showVideo, false);
    }

    /**
     * Only the request code is passed on to ChatNavigator; the Uri argument is not used.
     */
    public static void openFragmentCamera(Fragment fragment, final int requestCode, final Uri cameraImagePath)
    {
        ChatNavigator.openCameraFromFragment(fragment, requestCode);
    }
    /**
     * Only the request code is passed on to ChatNavigator; the Uri argument is not used.
     */
    public static void openActivityCamera(Activity activity, final int requestCode, final Uri cameraImagePath)
    {
        ChatNavigator.openCameraFromActivity(activity, requestCode);
    }

    /**
     * Limits the count to 1 and hides videos, but passes singleSelect as false, so the mode extra
     * sent is 0.
     */
    public static void openFragmentPickerSingle(final Fragment fragment, final int requestCode, final boolean showGif)
    {
        openFragmentPickerMode(fragment, requestCode, 1, false, showGif, false);
    }
    /**
     * Count 1 with no video and no gif on the activity path, which sends mode 1.
     */
    public static void openActivityPickerSingle(final Activity activity, final int requestCode)
    {
        openActivityPickerNoGif(activity, requestCode, 1, false);
    }
}
