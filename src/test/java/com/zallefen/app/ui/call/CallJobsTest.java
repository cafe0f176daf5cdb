package com.zallefen.app.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zallefen.app.R;
import com.zallefen.app.base.CallNotificationHelper;
import com.zallefen.app.base.CurrentCallManager;
import com.zallefen.app.data.ChatCall;
import com.zallefen.app.base.ZallefenActivity;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.ChatCallRating;
import com.zallefen.app.data.ChatGiftSnap;
import com.zallefen.app.data.User;
import com.zallefen.app.socket.SocketManager2;
import com.zallefen.app.socket.SocketRequests;
import com.zallefen.app.ui.call.match.ZallefenMatchActivity;
import com.zallefen.app.ui.call.view.PhoneCallView;
import com.zallefen.app.ui.chat.ChatManager;
import com.zallefen.app.ui.profile.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import json.JsonUtils;
import stubs.server.Accounts;
import stubs.server.SocketClient;
import stubs.server.SocketServer;

/** Issue 7: incoming and outgoing calls, match, gifts and rating through the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private static SocketServer socket;

    @BeforeClass
    public static void startServers() {
        socket = SocketServer.shared();
    }

    @Before
    public void pauseFrames() {
        // the chat's floating hearts animate for ever: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
    }

    /** As SignedIn.await, moving the clock too: with paused frames a view's pending layout holds the main queue. */
    private static void await(java.util.function.BooleanSupplier ok) {
        SignedIn.await(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); return ok.getAsBoolean(); });
    }

    @After
    public void disconnect() {
        SocketManager2.getInstance().disconnect();
        ChatCall left = CurrentCallManager.CallActions.findCurrentCall(null);
        if (left != null) CurrentCallManager.CallActions.clearCurrentCall(left.id);
        ZallefenPhoneCallActivity.Companion.setCallVisible(false);
        ZallefenPhoneCallNotifyActivity.Companion.setVisible(false);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Accounts.User connect(int coins) {
        Accounts.User me = SignedIn.signIn(coins);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SocketManager2.getInstance().ensureConnected();
        await(() -> SocketManager2.getInstance().isAuthed());
        return me;
    }

    private static double coins(long uid) {
        return SignedIn.server().accounts.balance(uid, Accounts.COINS);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PhoneCallView callView(Activity a, int container) {
        return (PhoneCallView) ((ViewGroup) a.findViewById(container)).getChildAt(0);
    }

    @Test
    public void incomingCallRingsTheNotifyScreenAndAnswerConnectsBothSides() throws Exception {
        Accounts.User me = connect(500);
        Accounts.User host = SignedIn.host(0);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        try (SocketClient caller = new SocketClient(socket, host.uid)) {
            JsonObject call = new JsonObject();
            call.addProperty("id", 0);
            call.addProperty("chat_id", 0);
            call.addProperty("media", 1);
            call.addProperty("opt", 0);
            call.addProperty("subscriber_id", me.uid);
            caller.request("call", call);

            ZallefenPhoneCallNotifyActivity notify = next(screen, ZallefenPhoneCallNotifyActivity.class);
            notify.clickOnAnswer(notify.findViewById(R.id.btn_ok));
            next(notify, ZallefenPhoneCallActivity.class);
            JsonObject push;
            do {
                push = caller.nextPush("call", 5000);
                assertNotNull(push);
            } while (push.get("status").getAsInt() != 3);
        }
    }

    @Test
    public void callToAHostIsAnsweredChargedOnHangUpAndRated() {
        Accounts.User me = connect(1000);
        Accounts.User host = SignedIn.host(0);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        User callee = new User(host.uid);
        ZallefenPhoneCallActivity.Companion.start(screen, new ZallefenPhoneCallActivity.CallParams(callee, true, 6, 0, null));
        ZallefenPhoneCallActivity call = next(screen, ZallefenPhoneCallActivity.class);
        PhoneCallView view = callView(call, android.R.id.content);
        await(() -> view.getCall() != null && view.getCall().status == 3);

        for (int i = 0; i < 61; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(61, view.getSeconds());
        double before = coins(me.uid);
        view.getBinding().hangUp.performClick();
        await(() -> coins(me.uid) < before);
        next(call, ZallefenRatingsActivity.class);
        assertTrue(call.isFinishing());
    }

    @Test
    public void randomMatchConnectsACallWithAWaitingHost() {
        connect(1000);
        ZallefenMatchActivity match = Robolectric.buildActivity(ZallefenMatchActivity.class).setup().get();
        PhoneCallView view = callView(match, R.id.phone_root);
        await(() -> view.getCall() != null && view.getCall().status == 3);
    }

    @Test
    public void giftSentInAChatIsCharged() {
        Accounts.User me = connect(100);
        Accounts.User host = SignedIn.host(0);
        ChatBox box = SocketRequests.getChatBox(host.uid).blockingFirst().getRsp(ChatBox.class);
        ChatGiftSnap gift = new ChatGiftSnap(8, 2, host.uid, 1, 500, 2000, "Heart", null, 0, null, 20, 20);
        new ChatManager().sendMessage(box.getId(), 6, null, JsonUtils.bean2Json(gift));
        await(() -> coins(me.uid) == 80);
    }

    @Test
    public void ratingIsSentAndClosesTheScreen() {
        connect(0);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ZallefenRatingsActivity.Companion.startRatingOnly(screen, new ChatCallRating(1, SignedIn.host(0).uid, java.util.Collections.emptyList()));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ZallefenRatingsActivity rating = Robolectric.buildActivity(ZallefenRatingsActivity.class, intent).setup().get();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        rating.findViewById(R.id.commit).performClick();
        await(rating::isFinishing);
    }

    @Test
    public void incomingCallNotificationOpensTheAppWithAnImmutableIntent() {
        CallNotificationHelper.showIncomingCallNotification(app());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(10001);
        PendingIntent tap = n.contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertTrue(shadowOf(tap).isImmutable());
    }
}
