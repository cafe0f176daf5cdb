/*
 * Static entry points that open screens by intent. Chat screens are keyed by the chat box id or by
 * uid and User extras. Main-screen routing, profiles and video calls go through
 * CallPermissionHelper, and in-app pages go through H5PageAc. Intents that may have no handler use
 * startActivitySafely, which adds NEW_TASK for non-activity contexts and swallows
 * ActivityNotFoundException. getUnreadCount sums the unread counters from preferences and the
 * local database.
 */
package com.zallefen.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.H5PageAc;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.User;
import com.zallefen.app.ui.chat.ZallefenPrivateChatActivity;
import com.zallefen.app.ui.media.ZallefenMediaCaptureActivity;
import com.zallefen.app.ui.profile.ZallefenProfileDetailActivity;

import db.DbManager;
import io.reactivex.Observable;

/**
 * Opens the app's screens: main, chat, profile, camera and web pages.
 */
public class ChatNavigator {
    /** Extras read by ZallefenPrivateChatActivity: a chat box id, or the other user (uid / User). */
    public static final String EXTRA_CHAT_BOX_ID = "chat_box_id";
    /**
     * The chat screen can take a uid alone or a uid with the full User.
     */
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_USER = "user";

    /**
     * The new screen is started in the caller's task.
     */
    public static void launch(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void launchMain(Activity activity) {
        launch(activity, ZallefenMainActivity.class);
    }

    /** After sign-in: a new user fills the profile first, others go to the main screen. */
    public static void openMainPage(Activity activity) {
        // Chooses sign-in, fill-profile or main from the session and the stored user, so it also
        // works right after sign-in.
        CallPermissionHelper.INSTANCE.launch(activity);
    }

    /** Unread chat messages plus unread system notices. */
    public static Observable<Integer> getUnreadCount() {
        // fromCallable defers the database read until subscription, and no scheduler is set, so
        // the subscriber's thread decides where it runs. Example: 3 unread notices plus boxes with
        // 2 and 5 gives 10.
        return Observable.fromCallable(() -> {
            int count = AppPreferences.getSysNotifyUnreadCount();
            for (ChatBox box : DbManager.getInstance().getDaoSession().getChatBoxDao().loadAll()) {
                count += box.getUnread_count();
            }
            return count;
        });
    }

    /**
     * The chat screen loads that box by id.
     */
    public static void openChat(Activity activity, long chatBoxId) {
        activity.startActivity(new Intent(activity, ZallefenPrivateChatActivity.class).putExtra(EXTRA_CHAT_BOX_ID, chatBoxId));
    }

    /**
     * Puts both the uid and the User, so the screen can draw the peer without a lookup.
     */
    public static void openChat(Activity activity, User user, int source) {
        activity.startActivity(new Intent(activity, ZallefenPrivateChatActivity.class)
                .putExtra(EXTRA_UID, user.getUid()).putExtra(EXTRA_USER, user));
    }

    public static void open(Activity activity, User user, int source) {
        openChat(activity, user, source);
    }

    /**
     * Only the uid is passed.
     */
    public static void startChat(Activity activity, long uid) {
        activity.startActivity(new Intent(activity, ZallefenPrivateChatActivity.class).putExtra(EXTRA_UID, uid));
    }

    public static void startVideoCall(Activity activity, User user, int source) {
        // The call screen opens only once camera and microphone are granted, and a refusal opens
        // nothing.
        CallPermissionHelper.INSTANCE.startCall(activity, user, source);
    }

    public static void openUserProfile(Activity activity, long uid) {
        // Uses the "profile_user_id" extra that the profile screen reads.
        CallPermissionHelper.INSTANCE.openProfile(activity, uid);
    }

    public static void openUserProfile(Activity activity, User user, int source) {
        openUserProfile(activity, user.getUid());
    }

    public static void openUserDetail(Context context, long uid) {
        // Goes through startActivitySafely, so any Context works, including a service or the
        // application.
        startActivitySafely(context, new Intent(context, ZallefenProfileDetailActivity.class).putExtra("profile_user_id", uid));
    }

    public static void openCameraFromActivity(Activity activity, int requestCode) {
        // The result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, ZallefenMediaCaptureActivity.class), requestCode);
    }

    public static void openCameraFromFragment(Fragment fragment, int requestCode) {
        // The result is delivered to the fragment, not its activity, with requestCode.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ZallefenMediaCaptureActivity.class), requestCode);
    }

    /** In-app web page. */
    public static void openUrl(Activity activity, String url) {
        H5PageAc.open(activity, url);
    }

    public static void openWebPage(Activity activity, String url) {
        H5PageAc.open(activity, url);
    }

    public static void openPayPageInApp(Activity activity, String url) {
        H5PageAc.open(activity, url);
    }

    /** In the device's browser. */
    public static void openPayPage(Activity activity, String url) {
        // When the device has no browser for the URL, nothing happens.
        startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A link into the app itself (its scheme activity). */
    public static void openSchemeUrl(Activity activity, String url) {
        // setPackage keeps the intent inside this app, and a link that none of its activities
        // handles is ignored.
        startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.getPackageName()));
    }

    /** Starts the screen; a missing handler is ignored. */
    public static void startActivitySafely(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
