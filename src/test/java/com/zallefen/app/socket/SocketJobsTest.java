/*
 * Drives the socket connection singleton and the local greenDAO chat store against the shared
 * SocketServer from stubs.server. The tests cover sign-in and authentication with heartbeats,
 * storing messages from another user including one sent before connecting, and reconnecting after
 * the server drops the link. They also cover a call answered by a second SocketClient, a schema
 * upgrade that keeps rows, and a request that gets its own reply. In some tests the test instance
 * registers itself on the app's event bus, so its subscriber methods collect SnapSyncDone and
 * ChatCall events into lists. The @After step disconnects the singleton after every test.
 */
package com.zallefen.app.socket;

import static com.zallefen.app.ui.profile.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallefen.app.ZallefenApplication;
import com.google.gson.JsonObject;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.ChatCall;
import com.zallefen.app.data.CheckCallRsp;
import com.zallefen.app.data.Snap;
import com.zallefen.app.greendao.ChatBoxDao;
import com.zallefen.app.socket.model.SnapSyncDone;
import com.zallefen.app.ui.profile.SignedIn;
import com.auvchat.proto.club9.Club9Call;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.database.GreenDaoOpenHelper;
import db.DbManager;
import stubs.server.Accounts;
import stubs.server.SocketClient;
import stubs.server.SocketServer;

/** The socket layer and the local chat store against the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocketJobsTest {
    private static SocketServer server;
    /**
     * Copy-on-write lists let the await conditions read entries that the event bus adds from its
     * posting thread.
     */
    private final List<SnapSyncDone> synced = new CopyOnWriteArrayList<>();
    private final List<ChatCall> calls = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() {
        server = SocketServer.shared();
    }

    @After
    public void disconnect() {
        SocketConnection.getInstance().disconnect();
    }

    @Subscribe
    public void onSync(SnapSyncDone done) {
        synced.add(done);
    }

    /**
     * Signs in with 100 coins and connects, waiting until both the app and the server see the
     * link. It then waits for a first heartbeat.
     */
    private Accounts.User connect() {
        Accounts.User me = SignedIn.signIn(100);
        SocketConnection.getInstance().ensureConnected();
        await(() -> SocketConnection.getInstance().isAuthed() && server.isConnected(me.uid));
        await(() -> server.heartbeats(me.uid) > 0);   // the auth has been handled: heartbeats run
        return me;
    }

    @Test
    public void connectsAuthenticatesAndSendsHeartbeats() {
        int before = server.heartbeats(connect().uid);
        // Passes only once a heartbeat beyond the count taken after connecting has arrived, so
        // heartbeats keep running after the first.
        await(() -> SocketConnection.getInstance().isAuthed() && server.heartbeats(ZallefenApplication.getInstance().getUid()) > before);
    }

    @Test
    public void messagesFromAnotherUserAreStored() throws Exception {
        ZallefenApplication.getEventBus().register(this);
        Accounts.User me = SignedIn.signIn(100);
        Accounts.User host = SignedIn.host(0);
        // This text is sent before the app connects, so reaching one stored snap shows that
        // messages sent while away are fetched once connected.
        server.sendText(host.uid, me.uid, "sent while away");
        SocketConnection.getInstance().ensureConnected();
        await(() -> stored().size() == 1);
        server.sendText(host.uid, me.uid, "hello");
        await(() -> stored().size() == 2);

        // Type 0 selects the box opened by the two texts, which is expected to hold both as
        // unread.
        ChatBox box = DbManager.getInstance().getDaoSession().getChatBoxDao().queryBuilder()
                .where(ChatBoxDao.Properties.Type.eq(0)).list().get(0);
        assertEquals(2, box.getUnread_count());
        assertEquals(host.uid, box.getSingleUser(me.uid).getUid());
        box.setLastInfoData();
        assertTrue(box.showChatBox());
        assertEquals("hello", box.loadLastSnapData().getText_content());
        // Waits until the latest sync event lists "hello" first among the additions for this box.
        await(() -> !synced.isEmpty() && !synced.get(synced.size() - 1).getAddList(box.getId()).isEmpty()
                && "hello".equals(synced.get(synced.size() - 1).getAddList(box.getId()).get(0).getText_content()));
        ZallefenApplication.getEventBus().unregister(this);
    }

    private static List<Snap> stored() {
        return DbManager.getInstance().getDaoSession().getSnapDao().loadAll();
    }

    @Test
    public void droppedConnectionReconnectsOnNextEnsureConnected() {
        Accounts.User me = connect();
        // The server closes the link on its side; the client must notice the drop before
        // ensureConnected is called again.
        server.drop(me.uid);
        await(() -> !SocketConnection.getInstance().isConnected());
        SocketConnection.getInstance().ensureConnected();
        await(() -> SocketConnection.getInstance().isAuthed() && server.isConnected(me.uid));
    }

    @Test
    public void callRingsTheOtherUserAndTheirAnswerArrives() throws Exception {
        ZallefenApplication.getEventBus().register(this);
        Accounts.User me = connect();
        // The second account's login is "9" followed by my uid, so it differs from mine.
        Accounts.User other = server.backend.createAccount("9" + me.uid, "pw", "Other", 2, 0);
        // The try block closes the callee's socket even when an assertion fails.
        try (SocketClient callee = new SocketClient(server, other.uid)) {
            // The caller's reply carries call status 2, and the callee receives a push with status
            // 1. The callee's request with opt 3 must come back to this side as a ChatCall event
            // with status 3.
            Club9Call.ChatCallRsp rsp = CallRequests.sendChatCallReq(0, 0, 1, 0, other.uid, 0).blockingFirst()
                    .getRsp(Club9Call.ChatCallRsp.class);
            assertEquals(2, rsp.getCall().getStatus());
            JsonObject ringing = callee.nextPush("call", 5000);
            assertEquals(1, ringing.get("status").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("id", rsp.getCall().getId());
            answer.addProperty("opt", 3);
            callee.request("call", answer);
            await(() -> !calls.isEmpty() && calls.get(calls.size() - 1).status == 3);
        }
        ZallefenApplication.getEventBus().unregister(this);
    }

    @Subscribe
    public void onCall(ChatCall call) {
        calls.add(call);
    }

    @Test
    public void schemaUpgradeKeepsStoredMessages() {
        SignedIn.signIn(0);
        DaoSession session = DbManager.getInstance().getDaoSession();
        session.getSnapDao().insert(new Snap(5L, 9, 1, 0, "kept", 1, 2, "A", null, 0));
        // Runs the upgrade from version 1 to 2 on the live session's database; the helper's own
        // name "unused" is never opened. The snap inserted with id 5 must still load afterwards.
        new GreenDaoOpenHelper(RuntimeEnvironment.getApplication(), "unused", null).onUpgrade(session.getDatabase(), 1, 2);
        assertEquals("kept", session.getSnapDao().load(5L).getText_content());
    }

    @Test
    public void requestsGetTheirOwnReplies() {
        connect();
        Accounts.User host = SignedIn.host(1);
        // The reply, converted through fromProtoObj, must carry this host's chat_price, showing
        // that the reply was matched to this checkCall request.
        Club9Call.CheckCallRsp rsp = CallRequests.checkCall(host.uid).blockingFirst().getRsp(Club9Call.CheckCallRsp.class);
        assertEquals(host.chat_price, CheckCallRsp.fromProtoObj(rsp).chatPrice);
    }
}
