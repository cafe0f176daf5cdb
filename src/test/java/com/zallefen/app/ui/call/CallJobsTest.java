package com.zallefen.app.ui.call;

import static com.zallefen.app.ui.profile.SignedIn.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallefen.app.R;
import com.zallefen.app.base.CallNotificationHelper;
import com.zallefen.app.base.CurrentCallManager;
import com.zallefen.app.data.ChatCall;
import com.zallefen.app.base.ZallefenActivity;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.ChatCallRating;
import com.zallefen.app.data.ChatGiftSnap;
import com.zallefen.app.data.Gift;
import com.zallefen.app.data.User;
import com.zallefen.app.socket.SocketConnection;
import com.zallefen.app.socket.SocketRequests;
import com.zallefen.app.ui.call.match.ZallefenMatchActivity;
import com.zallefen.app.ui.call.view.PhoneCallView;
import com.zallefen.app.ui.chat.ChatManager;
import com.zallefen.app.ui.chat.PrivateChatFragment;
import com.zallefen.app.ui.chat.ZallefenPrivateChatActivity;
import com.zallefen.app.ChatNavigator;
import com.zallefen.app.ui.promotion.ZallefenPromotionalCallActivity;
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity;
import com.zallefen.app.ui.profile.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import json.JsonUtils;
import stubs.server.Accounts;
import stubs.server.SocketClient;
import stubs.server.SocketServer;

/** Incoming and outgoing calls, match, gifts and rating through the socket stand-in. */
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

    @After
    public void disconnect() {
        SocketConnection.getInstance().disconnect();
        ChatCall left = CurrentCallManager.CallActions.findCurrentCall(null);
        if (left != null) CurrentCallManager.CallActions.clearCurrentCall(left.id);
        ZallefenPhoneCallActivity.Companion.setCallVisible(false);
        ZallefenPhoneCallNotifyActivity.Companion.setVisible(false);
        ZallefenPromotionalCallActivity.Companion.setForeground(false);
        SignedIn.closeDialogs();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Accounts.User connect(int coins) {
        Accounts.User me = SignedIn.signIn(coins);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SocketConnection.getInstance().ensureConnected();
        awaitFrames(() -> SocketConnection.getInstance().isAuthed());
        return me;
    }

    private static double coins(long uid) {
        return SignedIn.server().accounts.balance(uid, Accounts.COINS);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        awaitFrames(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PhoneCallView callView(Activity a, int container) {
        return (PhoneCallView) ((ViewGroup) a.findViewById(container)).getChildAt(0);
    }

    /** A host signed in as a second socket user calls me. */
    private static void callMe(SocketClient caller, Accounts.User me) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("id", 0);
        call.addProperty("chat_id", 0);
        call.addProperty("media", 1);
        call.addProperty("opt", 0);
        call.addProperty("subscriber_id", me.uid);
        caller.request("call", call);
    }

    /** The host calls me; the notify screen opens on the given screen. */
    private static ActivityController<ZallefenPhoneCallNotifyActivity> ring(SocketClient caller, Accounts.User me, Activity screen) throws Exception {
        callMe(caller, me);
        awaitFrames(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ZallefenPhoneCallNotifyActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
    }

    /** Reads the caller's call pushes, the app's main looper running, until one has the status. */
    private static void awaitStatus(SocketClient caller, int status) {
        awaitFrames(() -> {
            try {
                JsonObject push = caller.nextPush("call", 10);
                return push != null && push.get("status").getAsInt() == status;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void incomingCallRingsTheNotifyScreenAndAnswerConnectsBothSides() throws Exception {
        Accounts.User me = connect(500);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        try (SocketClient caller = new SocketClient(socket, SignedIn.host(0).uid)) {
            ZallefenPhoneCallNotifyActivity notify = ring(caller, me, screen).get();
            notify.clickOnAnswer(notify.findViewById(R.id.btn_ok));
            next(notify, ZallefenPhoneCallActivity.class);
            awaitStatus(caller, 3);
        }
    }

    @Test
    public void incomingCallIsAnsweredWhenThePermissionsAreAllowedAfterARefusal() throws Exception {
        Accounts.User me = connect(500);
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        try (SocketClient caller = new SocketClient(socket, SignedIn.host(0).uid)) {
            ZallefenPhoneCallNotifyActivity notify = ring(caller, me, screen).get();
            notify.findViewById(R.id.btn_ok).performClick();
            answerPermissions(notify, PackageManager.PERMISSION_DENIED);
            notify.findViewById(R.id.btn_ok).performClick();
            answerPermissions(notify, PackageManager.PERMISSION_GRANTED);
            next(notify, ZallefenPhoneCallActivity.class);
            awaitStatus(caller, 3);
        }
    }

    @Test
    public void incomingCallInTheBackgroundNotifiesAndRingsWhenTheAppReturns() throws Exception {
        Accounts.User me = connect(500);
        try (SocketClient caller = new SocketClient(socket, SignedIn.host(0).uid)) {
            callMe(caller, me);
            NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            awaitFrames(() -> shadowOf(nm).getNotification(10001) != null);

            Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
            next(screen, ZallefenPhoneCallNotifyActivity.class);
        }
    }

    @Test
    public void incomingCallRefusedOrAnsweredWithoutCoinsIsDeclinedToTheCaller() throws Exception {
        Accounts.User me = connect(0);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        try (SocketClient caller = new SocketClient(socket, SignedIn.host(0).uid)) {
            ActivityController<ZallefenPhoneCallNotifyActivity> refused = ring(caller, me, screen);
            refused.get().clickOnRefuse(refused.get().findViewById(R.id.btn_cancel));
            awaitStatus(caller, 6);
            assertTrue(refused.get().isFinishing());
            refused.pause().stop().destroy();

            awaitFrames(() -> CurrentCallManager.CallActions.findCurrentCall(null) == null);
            ZallefenPhoneCallNotifyActivity notify = ring(caller, me, screen).get();
            notify.clickOnAnswer(notify.findViewById(R.id.btn_ok));
            next(notify, ZallefenPromptRechargeActivity.class);
            awaitStatus(caller, 6);
        }
    }

    @Test
    public void unansweredIncomingCallTimesOutAndClosesTheNotifyScreen() throws Exception {
        long ringFor = SocketServer.ringTimeoutMs;
        SocketServer.ringTimeoutMs = 1000;
        try (SocketClient caller = new SocketClient(socket, SignedIn.host(0).uid)) {
            Accounts.User me = connect(500);
            ZallefenPhoneCallNotifyActivity notify = ring(caller, me, Robolectric.buildActivity(ZallefenActivity.class).setup().get()).get();
            awaitStatus(caller, 4);
            awaitFrames(notify::isFinishing);
        } finally {
            SocketServer.ringTimeoutMs = ringFor;
        }
    }

    @Test
    public void callToAHostIsAnsweredChargedOnHangUpAndRated() {
        Accounts.User me = connect(1000);
        Intent open = new Intent(app(), ZallefenPrivateChatActivity.class).putExtra(ChatNavigator.EXTRA_UID, SignedIn.host(0).uid);
        ZallefenPrivateChatActivity chat = Robolectric.buildActivity(ZallefenPrivateChatActivity.class, open).setup().get();
        awaitFrames(() -> chat.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        ((PrivateChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frame)).getBinding().btnCall.performClick();
        ZallefenPhoneCallActivity call = next(chat, ZallefenPhoneCallActivity.class);
        PhoneCallView view = callView(call, android.R.id.content);
        awaitFrames(() -> view.getCall() != null && view.getCall().status == 3);
        assertEquals(String.valueOf((float) SignedIn.host(0).chat_price), view.getBinding().userPricePerMinute.getText().toString());

        awaitFrames(() -> view.getSeconds() == 1); // the call's clock starts a moment after it connects
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(61, view.getSeconds());
        double before = coins(me.uid);
        view.getBinding().hangUp.performClick();
        awaitFrames(() -> coins(me.uid) < before);
        ZallefenRatingsActivity rating = next(call, ZallefenRatingsActivity.class);
        assertTrue(call.isFinishing());

        rating.findViewById(R.id.ratings).performClick();
        ((Chip) ((ChipGroup) rating.findViewById(R.id.tag_layout)).getChildAt(0)).setChecked(true);
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        rating.findViewById(R.id.commit).performClick();
        long id = view.getCall().id;
        awaitFrames(() -> socket.ratings.containsKey(id));
        assertEquals(1, socket.ratings.get(id).getAsJsonArray("tags").get(0).getAsLong());
    }

    @Test
    public void callEndsWhenTheBalanceRunsOutAndOffersARecharge() {
        connect(0);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        ZallefenPhoneCallActivity.Companion.start(screen, new ZallefenPhoneCallActivity.CallParams(new User(SignedIn.host(1).uid), true, 6, 0, null));
        ZallefenPhoneCallActivity call = next(screen, ZallefenPhoneCallActivity.class);
        next(call, ZallefenPromptRechargeActivity.class);
        assertEquals(7, callView(call, android.R.id.content).getCall().bye_reason);
    }

    @Test
    public void promotionalCallPushedByTheServerPlaysItsRecordingWhenAnswered() {
        Accounts.User me = connect(500);
        Accounts.User host = SignedIn.host(2);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        String video = SignedIn.server().baseUrl() + "files/" + SignedIn.server().uploads.store(host.uid, "promo.mp4", "video/mp4", new byte[]{0}).id;
        socket.pushPromotionalCall(host.uid, me.uid, 1, video);

        ZallefenPromotionalCallActivity promo = next(screen, ZallefenPromotionalCallActivity.class);
        TextView name = promo.findViewById(R.id.user_name);
        awaitFrames(() -> host.nick_name.contentEquals(name.getText()));
        promo.clickAnswer(promo.findViewById(R.id.answer));
        PhoneCallView view = callView(next(promo, ZallefenPhoneCallActivity.class), android.R.id.content);
        assertEquals(video, view.getBinding().videoView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void promotionalVideoCallIsAnsweredWhenThePermissionsAreAllowedAfterARefusal() {
        Accounts.User me = connect(500);
        Accounts.User host = SignedIn.host(2);
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        socket.pushPromotionalCall(host.uid, me.uid, 1, null);
        ZallefenPromotionalCallActivity promo = next(screen, ZallefenPromotionalCallActivity.class);
        TextView name = promo.findViewById(R.id.user_name);
        awaitFrames(() -> host.nick_name.contentEquals(name.getText()));

        promo.findViewById(R.id.answer).performClick();
        answerPermissions(promo, PackageManager.PERMISSION_DENIED);
        promo.findViewById(R.id.answer).performClick();
        answerPermissions(promo, PackageManager.PERMISSION_GRANTED);
        next(promo, ZallefenPhoneCallActivity.class);
    }

    /** The system's permission dialog the screen opened answers for camera and microphone alike. */
    private static void answerPermissions(Activity screen, int result) {
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        if (dialog == null) return;
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app()).grantPermissions(asked);
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void randomMatchConnectsACallWithAWaitingHost() {
        connect(1000);
        ZallefenMatchActivity match = Robolectric.buildActivity(ZallefenMatchActivity.class).setup().get();
        PhoneCallView view = callView(match, R.id.phone_root);
        awaitFrames(() -> view.getCall() != null && view.getCall().status == 3);
    }

    @Test
    public void leavingTheMatchScreenWhileMatchingStopsTheMatch() throws Exception {
        Accounts.User me = connect(1000);
        ActivityController<ZallefenMatchActivity> match = Robolectric.buildActivity(ZallefenMatchActivity.class).setup();
        awaitFrames(() -> socket.isMatching(me.uid));
        match.pause();
        awaitFrames(() -> !socket.isMatching(me.uid));
        Thread.sleep(SocketServer.botDelayMs + 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(callView(match.get(), R.id.phone_root).getCall());
    }

    @Test
    public void returningToTheMatchScreenBeforeTheStopReplyMatchesAgain() {
        Accounts.User me = connect(1000);
        ActivityController<ZallefenMatchActivity> match = Robolectric.buildActivity(ZallefenMatchActivity.class).setup();
        awaitFrames(() -> socket.isMatching(me.uid));
        synchronized (socket) { // the stop-match reply comes only after the user is back
            match.pause().resume();
        }
        PhoneCallView view = callView(match.get(), R.id.phone_root);
        awaitFrames(() -> view.getCall() != null && view.getCall().status == 3);
    }

    @Test
    public void hangingUpWhileTheCallIsPlacedCancelsItOnTheServer() throws Exception {
        connect(1000);
        Accounts.User host = SignedIn.host(0);
        Activity screen = Robolectric.buildActivity(ZallefenActivity.class).setup().get();
        try (SocketClient callee = new SocketClient(socket, host.uid)) {
            ZallefenPhoneCallActivity.Companion.start(screen, new ZallefenPhoneCallActivity.CallParams(new User(host.uid), true, 6, 0, null));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            synchronized (socket) { // the server places the call only after the user hung up and the screen closed
                ActivityController<ZallefenPhoneCallActivity> call = Robolectric.buildActivity(ZallefenPhoneCallActivity.class, intent).setup();
                callView(call.get(), android.R.id.content).getBinding().hangUp.performClick();
                assertTrue(call.get().isFinishing());
                call.pause().stop().destroy();
            }
            awaitStatus(callee, 7);
        }
    }

    @Test
    public void giftSentInAChatIsCharged() {
        Accounts.User me = connect(100);
        Accounts.User host = SignedIn.host(0);
        ChatBox box = SocketRequests.getChatBox(host.uid).blockingFirst().getRsp(ChatBox.class);
        ChatGiftSnap gift = new ChatGiftSnap(8, 2, host.uid, 1, 500, 2000, "Heart", null, 0, null, 20, 20);
        new ChatManager().sendMessage(box.getId(), 6, null, JsonUtils.bean2Json(gift));
        awaitFrames(() -> coins(me.uid) == 80);
    }

    private static View giftPriced(RecyclerView pages, String price) {
        ArrayList<View> found = new ArrayList<>();
        SignedIn.row(pages, 0).findViewsWithText(found, price, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    @Test
    public void giftPanelPagesByEightAndAGiftAboveTheBalanceAsksToRecharge() {
        connect(30);
        Intent intent = new Intent(app(), ZallefenGiftSelectActivity.class).putExtra("chatBoxId", 1L);
        ZallefenGiftSelectActivity select = Robolectric.buildActivity(ZallefenGiftSelectActivity.class, intent).setup().get();
        RecyclerView pages = select.findViewById(R.id.gift_list);
        TextView balance = select.findViewById(R.id.icon_remain);
        awaitFrames(() -> SignedIn.items(pages) == 3 && balance.getText().toString().startsWith("30"));
        assertEquals(8, ((ViewGroup) SignedIn.row(pages, 0)).getChildCount());

        giftPriced(pages, "50").performClick();
        awaitFrames(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ok).hasOnClickListeners());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        awaitFrames(() -> select.findViewById(R.id.charge_list) != null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());

        giftPriced(pages, "20").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(2, ((Gift) shadowOf(select).getResultIntent().getParcelableExtra("gift")).getId());
    }

    @Test
    public void bigGiftAnimationPlaysOnceAndClosesThePlayer() {
        String animation = null;
        for (com.google.gson.JsonElement g : SignedIn.server().seed.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("animation_type").getAsInt() > 0) animation = g.getAsJsonObject().get("animation_url").getAsString();
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ZallefenGiftPlayerActivity.PlayerLauncher.start(screen, animation);
        ZallefenGiftPlayerActivity player = next(screen, ZallefenGiftPlayerActivity.class);
        View animationView = player.findViewById(R.id.gift_animation);
        awaitFrames(() -> animationView.getVisibility() == View.VISIBLE);
        awaitFrames(player::isFinishing);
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
        awaitFrames(rating::isFinishing);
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
