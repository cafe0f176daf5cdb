/*
 * Hands pushes to the OneSignal receive and open entry points and checks what the app's handlers
 * do with them. Received pushes whose link points at the chat URL have their ids recorded under a
 * key built from that link. A tap while signed in starts the main screen with the chat box id from
 * the link, and that screen opens on pager index 1. A push without a link records nothing, and a
 * tap while signed out starts no screen.
 */
package com.zallefen.app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.zallefen.app.R;
import com.zallefen.app.ZallefenMainActivity;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.DefaultKeys;
import com.zallefen.app.ui.profile.SignedIn;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as the service delivers it to the handlers the application sets. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageRouterTest {

    @BeforeClass
    public static void startBackend() {
        SignedIn.server();
    }

    @Test
    public void aChatPushIsRecordedAndItsTapOpensTheMessagesTab() throws Exception {
        SignedIn.signIn(0);
        OSNotification push = new OSNotification(901, "Anna", "Hello",
                new JSONObject().put("url", DefaultKeys.CHAT_URL() + "?c=42&s=7"));
        OneSignal.receive(push);
        OneSignal.receive(new OSNotification(902, "Anna", "Again", new JSONObject().put("url", DefaultKeys.CHAT_URL() + "?c=42")));
        // Both pushes name c=42, so their ids are expected together under one key, comma-joined in
        // arrival order; the extra s parameter on the first does not split them.
        assertEquals("901,902", AppPreferences.getPushNotificationIds("2_42"));

        OneSignal.open(push);
        Intent[] started = new Intent[1];
        // A one-slot array lets the polled lambda hand the started intent back out; polling
        // continues until an activity has started.
        SignedIn.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ZallefenMainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(42L, started[0].getLongExtra("chat_box_id", 0));

        ZallefenMainActivity main = Robolectric.buildActivity(ZallefenMainActivity.class, started[0]).setup().get();
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    @Test
    public void aPushWithoutALinkIsReceived() throws Exception {
        SignedIn.signIn(0);
        OneSignal.receive(new OSNotification(904, "Anna", "Hello", new JSONObject().put("chat_box_id", 42)));
        // A push carrying chat_box_id only in its data, with no url, leaves the key "0" holding an
        // empty string.
        assertEquals("", AppPreferences.getPushNotificationIds("0"));
    }

    @Test
    public void aTapWhileSignedOutOpensNothing() throws Exception {
        OneSignal.open(new OSNotification(903, "Anna", "Hello", new JSONObject().put("url", DefaultKeys.CHAT_URL() + "?c=1")));
        // The pause gives any delayed open handling time to run, and one await pass follows,
        // before the test checks that nothing was started.
        Thread.sleep(1200);
        SignedIn.await(() -> true);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
