package com.zallefen.app.ui.chat;

import static com.zallefen.app.ui.profile.SignedIn.awaitFrames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auv.fun.emojilibs.EmojiconsFragment;
import com.auv.fun.emojilibs.emoji.Emojicon;
import com.zallefen.app.ChatNavigator;
import com.zallefen.app.R;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.ZallefenMainActivity;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.Snap;
import com.zallefen.app.data.event.ZallefenEventChatBoxRemoveEvent;
import com.zallefen.app.socket.SocketConnection;
import com.zallefen.app.ui.chat.adapter.DialogueAdapter;
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity;
import com.zallefen.app.ui.profile.SignedIn;
import com.zallefen.app.ui.profile.ZallefenProfileDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.databinding.ChatFragmentBinding;
import db.DbManager;
import stubs.server.Accounts;
import stubs.server.BackendServer;
import stubs.server.SocketServer;
import stubs.server.Uploads;

/** Conversation list, private chat and system notices through the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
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
    }

    private static Accounts.User connect() {
        Accounts.User me = SignedIn.signIn(500);
        SocketConnection.getInstance().ensureConnected();
        awaitFrames(() -> SocketConnection.getInstance().isAuthed());
        return me;
    }

    private static ActivityController<ZallefenPrivateChatActivity> openChat(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZallefenPrivateChatActivity.class)
                .putExtra(ChatNavigator.EXTRA_UID, uid);
        ActivityController<ZallefenPrivateChatActivity> c = Robolectric.buildActivity(ZallefenPrivateChatActivity.class, intent).setup();
        awaitFrames(() -> fragment(c) != null && fragment(c).isResumed());
        return c;
    }

    private static PrivateChatFragment fragment(ActivityController<ZallefenPrivateChatActivity> c) {
        return (PrivateChatFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static boolean shows(PrivateChatFragment f, String text) {
        for (Snap s : f.getChatAdapter().getDataList()) if (text.equals(s.getText_content()) && s.getId() > 0) return true;
        return false;
    }

    @Test
    public void privateChatSendsAndReceivesTextThroughTheSocket() throws Exception {
        Accounts.User me = connect();
        Accounts.User host = SignedIn.host(0);
        PrivateChatFragment chat = fragment(openChat(host.uid));
        ChatFragmentBinding b = chat.getBinding();

        b.editInput.setText("hi there");
        b.btnSend.performClick();
        awaitFrames(() -> shows(chat, "hi there"));
        assertEquals(1, AppPreferences.getFreeSendMessageCount());

        socket.sendText(host.uid, me.uid, "hello back");
        awaitFrames(() -> shows(chat, "hello back"));
        assertEquals("hi there", chat.getChatAdapter().getDataList().get(1).getText_content());
    }

    @Test
    public void messagesStayWhenTheChatPausesAndResumes() throws Exception {
        Accounts.User me = connect();
        Accounts.User host = SignedIn.host(1);
        socket.sendText(host.uid, me.uid, "first");
        ActivityController<ZallefenPrivateChatActivity> c = openChat(host.uid);
        awaitFrames(() -> shows(fragment(c), "first"));
        c.pause().resume();
        assertTrue(shows(fragment(c), "first"));
    }

    private static Snap sent(PrivateChatFragment f, int type) {
        for (Snap s : f.getChatAdapter().getDataList()) if (s.getType() == type && s.getId() > 0) return s;
        return null;
    }

    private static Uploads.File uploaded(Snap s) {
        String url = s.getText_content();
        return SignedIn.server().uploads.get(Long.parseLong(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void pickedImageAndVideoAreUploadedAndSentAsTheirUrls() throws Exception {
        connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ZallefenPrivateChatActivity> c = openChat(SignedIn.host(1).uid);
        PrivateChatFragment chat = fragment(c);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File image = new File(dir, "picked.png"), video = new File(dir, "picked.mp4");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Files.write(video.toPath(), new byte[]{4, 5, 6, 7});

        chat.getBinding().btnImage.performClick();
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        awaitFrames(() -> sent(chat, ChatManager.TYPE_IMAGE) != null);
        assertArrayEquals(new byte[]{1, 2, 3}, uploaded(sent(chat, ChatManager.TYPE_IMAGE)).bytes);

        chat.getBinding().btnImage.performClick();
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(video.getPath())))
                        .putExtra("select_result_video_selected", true));
        awaitFrames(() -> sent(chat, ChatManager.TYPE_VIDEO) != null);
        assertEquals(2, uploaded(sent(chat, ChatManager.TYPE_VIDEO)).type());
    }

    private static void tapInDialog(int label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, RuntimeEnvironment.getApplication().getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void blockingFromTheProfileStopsTheUsersMessages() throws Exception {
        Accounts.User me = connect();
        Accounts.User host = SignedIn.host(2);
        socket.sendText(host.uid, me.uid, "before");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZallefenProfileDetailActivity.class).putExtra("profile_user_id", host.uid);
        Activity profile = Robolectric.buildActivity(ZallefenProfileDetailActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.name_text);
        awaitFrames(() -> host.nick_name.contentEquals(name.getText()));

        profile.findViewById(R.id.toolbar_edit).performClick();
        tapInDialog(R.string.zallefen_string_block);
        tapInDialog(R.string.zallefen_string_ok);
        awaitFrames(() -> me.blocks.contains(host.uid));
        assertThrows(Exception.class, () -> socket.sendText(host.uid, me.uid, "after"));
    }

    @Test
    public void theSixthMessageOpensMembershipUntilTheServerSaysVip() {
        Accounts.User me = connect();
        for (int i = 0; i < 5; i++) AppPreferences.addFreeSendMessageCount(1);
        ActivityController<ZallefenPrivateChatActivity> c = openChat(SignedIn.host(2).uid);
        ChatFragmentBinding b = fragment(c).getBinding();
        b.editInput.setText("one more");
        b.btnSend.performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(GetMemberShipDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("one more", b.editInput.getText().toString());

        me.vip_expire_time = System.currentTimeMillis() + 86_400_000L;
        ZallefenApplication.getInstance().fetchUserInfo(); // as the profile tab's resume refreshes the own user
        awaitFrames(() -> ZallefenApplication.getInstance().user.isVip());
        b.btnSend.performClick();
        awaitFrames(() -> shows(fragment(c), "one more"));
    }

    @Test
    public void emojiPanelInsertsAndItsDeleteKeyRemovesOneEmoji() {
        connect();
        PrivateChatFragment chat = fragment(openChat(SignedIn.host(2).uid));
        chat.getBinding().btnEmoji.performClick();
        awaitFrames(() -> chat.getChildFragmentManager().findFragmentById(R.id.chatbox_room_emoji_group) instanceof EmojiconsFragment);
        EditText input = chat.getBinding().editInput;
        input.setText("a");
        input.setSelection(1);
        chat.onEmojiconClicked(Emojicon.fromCodePoint(0x1F600));
        assertEquals("a\uD83D\uDE00", input.getText().toString());
        chat.onEmojiconClicked(Emojicon.fromCodePoint(129742));
        assertEquals("a", input.getText().toString());
    }

    @Test
    public void conversationListReloadsOnNewMessagesClearsTheCountOnceReadAndRemovesAChat() throws Exception {
        Accounts.User me = connect();
        Accounts.User host = SignedIn.host(0);
        ZallefenMainActivity main = Robolectric.buildActivity(ZallefenMainActivity.class, new Intent().putExtra("push_type", 1)).setup().get();
        awaitFrames(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        DialogueFragment list = (DialogueFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        socket.sendText(host.uid, me.uid, "new here");
        DialogueAdapter adapter = (DialogueAdapter) list.getBinding().dialogueList.getAdapter();
        TextView badge = main.findViewById(R.id.msg_tips);
        awaitFrames(() -> chatWith(adapter, host.uid) != null && "1".contentEquals(badge.getText()));

        // reading the chat (opened from its row) clears its count: the row and the tab badge drop
        SignedIn.clickRow(list.getBinding().dialogueList, adapter.getData().indexOf(chatWith(adapter, host.uid)));
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<ZallefenPrivateChatActivity> chat = Robolectric.buildActivity(ZallefenPrivateChatActivity.class, open).setup();
        awaitFrames(() -> fragment(chat) != null && shows(fragment(chat), "new here") && chatWith(adapter, host.uid).getUnread_count() == 0 && badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, SignedIn.row(list.getBinding().dialogueList, adapter.getData().indexOf(chatWith(adapter, host.uid))).findViewById(R.id.unread_number).getVisibility());

        ChatBox removed = chatWith(adapter, host.uid);
        list.onEventMainThread(new ZallefenEventChatBoxRemoveEvent(removed));
        assertNull(chatWith(adapter, host.uid));
        assertNull(DbManager.getInstance().getDaoSession().getChatBoxDao().load(removed.getId()));
        Dialog loading = ShadowDialog.getLatestDialog();
        awaitFrames(() -> !loading.isShowing());
    }

    private static ChatBox chatWith(DialogueAdapter adapter, long uid) {
        for (ChatBox box : adapter.getData()) {
            if (box.getType() == 0 && box.getSingleUser(com.zallefen.app.ZallefenApplication.getInstance().getUid()).getUid() == uid) return box;
        }
        return null;
    }

    @Test
    public void systemNoticesLoadOlderPagesBelowTheOldestShown() throws Exception {
        Accounts.User me = SignedIn.signIn(0);
        BackendServer backend = SignedIn.server();
        for (int i = 1; i <= 24; i++) backend.notice(me.uid, "Notice " + i, "content " + i);
        ZallefenSystemNotificationActivity a = Robolectric.buildActivity(ZallefenSystemNotificationActivity.class).setup().get();
        awaitFrames(() -> a.getMChatContentAdapter().getItemCount() == 20);
        assertEquals("content 5", a.getMChatContentAdapter().getDataList().get(0).getText_content());

        java.lang.reflect.Method older = ZallefenSystemNotificationActivity.class.getDeclaredMethod("loadOlderNotifications");
        older.setAccessible(true);
        older.invoke(a);
        awaitFrames(() -> a.getMChatContentAdapter().getItemCount() == 25);
        assertEquals("content 1", a.getMChatContentAdapter().getDataList().get(1).getText_content());
    }

    @Test
    public void systemNoticeEmojiAndMoreButtonsOpenThePanelAndASecondTapClosesIt() {
        SignedIn.signIn(0);
        ZallefenSystemNotificationActivity a = Robolectric.buildActivity(ZallefenSystemNotificationActivity.class).setup().get();
        View panel = a.findViewById(R.id.func_layout_more_layout);
        for (int button : new int[]{R.id.func_layout_emoji, R.id.func_layout_more_image}) {
            a.findViewById(button).performClick();
            awaitFrames(() -> panel.getLayoutParams().height == a.dp2px(160f));
            a.findViewById(button).performClick();
            for (int frames = 0; frames < 10; frames++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, panel.getLayoutParams().height);
        }
    }
}
