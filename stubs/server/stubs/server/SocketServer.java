/*
 * Stand-in for the app's chat/call socket server (com.zallefen.app.socket on the app's side).
 * Loopback TCP; frames are a 4-byte length and a UTF-8 JSON object: requests {seq, cmd, data},
 * replies {seq, code, msg, data}, pushes {push, data}. Sessions, users, wallets and blocks are the
 * backend stand-in's (BackendServer.accounts). It stores and relays chat messages, rings calls
 * between two users and carries their answer/refuse/cancel/hang-up, pairs match requests with a
 * waiting host, pushes notices and reports who is online. Seeded hosts with no connection of
 * their own are driven by the server: online, matched, they answer a ringing call and reply to a text.
 * Start: SocketServer.shared() (starts BackendServer.shared() too and sets the app's socket
 * address setting, system property zallefen.socket.address). SocketClient is a second user for tests.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every command runs under the server's monitor, as do close(), the ring-timeout and coin run-out
 * timer tasks and the delayed bot actions, so the call, box, queue and presence maps change one
 * caller at a time. A push takes that lock only to find the connection, then writes under the
 * connection's own stream lock. A connection acts for a user only after auth, which replaces and
 * closes any earlier connection of that uid. Closing the current connection removes the user from
 * matching, hangs up its active call and updates presence for subscribers.
 */
public class SocketServer {
    /** Delay before a server-driven host answers a call or a match rings. */
    public static long botDelayMs = 2000;
    /** How long a call rings before the server ends it unanswered (status 4). */
    public static long ringTimeoutMs = 60_000;

    public final BackendServer backend;
    final Accounts accounts;
    private final ServerSocket server;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "socket-stub-timer"));

    final Map<Long, Conn> conns = new ConcurrentHashMap<>();
    final Map<Long, Box> boxes = new LinkedHashMap<>();
    final List<JsonObject> snaps = new ArrayList<>();
    final Map<Long, JsonObject> calls = new ConcurrentHashMap<>();
    final Map<Long, Long> callStart = new HashMap<>();
    final Set<Long> matchQueue = new HashSet<>();
    /** Users who asked to match and have not stopped or been rung. */
    final Set<Long> matching = new HashSet<>();
    final Map<Long, Integer> heartbeats = new HashMap<>();
    /** Calls the callee sees ringing (1): direct calls at once, matched calls once it sends opt 1 (till then new, 0). */
    final Set<Long> acked = new HashSet<>();
    /** Ratings of ended calls by call id: {uid, stars, tags}. */
    public final Map<Long, JsonObject> ratings = new ConcurrentHashMap<>();

    static class Box { long id; long[] members; Map<Long, Long> clearedUpTo = new HashMap<>(); }

    class Conn {
        final Socket socket;
        final DataOutputStream out;
        long uid;
        final Set<Long> subscribed = new HashSet<>();

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(JsonObject frame) {
            byte[] b = frame.toString().getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.writeInt(b.length);
                    out.write(b);
                    out.flush();
                } catch (IOException e) {
                    close(this);
                }
            }
        }
    }

    static class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private SocketServer(BackendServer backend) throws IOException {
        this.backend = backend;
        this.accounts = backend.accounts;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        accounts.presence = new Accounts.Presence() {
            public boolean online(long uid) { return isOnline(uid); }
            public boolean busy(long uid) { return inCall(uid) != null; }
        };
        backend.setNoticeListener(n -> push(n.uid, "sys_notify", BackendServer.GSON.toJsonTree(n).getAsJsonObject()));
        daemon(this::acceptLoop, "socket-stub-accept").start();
    }

    public static SocketServer start(BackendServer backend) {
        try {
            return new SocketServer(backend);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SocketServer shared;

    public static synchronized SocketServer shared() {
        if (shared == null) {
            shared = start(BackendServer.shared());
            System.setProperty("zallefen.socket.address", shared.address());
        }
        return shared;
    }

    public String address() { return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort(); }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                daemon(() -> readLoop(c), "socket-stub-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                JsonObject frame = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject reply = new JsonObject();
                reply.add("seq", frame.get("seq"));
                try {
                    JsonElement data;
                    synchronized (this) {
                        data = handle(c, frame.get("cmd").getAsString(), frame.getAsJsonObject("data"));
                    }
                    reply.addProperty("code", 0);
                    reply.add("data", data);
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                }
                c.send(reply);
            }
        } catch (Exception e) {
            close(c);
        }
    }

    synchronized void close(Conn c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
        if (c.uid != 0 && conns.get(c.uid) == c) {
            conns.remove(c.uid);
            matchQueue.remove(c.uid);
            matching.remove(c.uid);
            JsonObject call = inCall(c.uid);
            if (call != null) act(c.uid, call, 8, 0, 0);
            presenceChanged(c.uid);
        }
    }

    /** Closes a user's connection from the server side (tests: a dropped connection). */
    public synchronized void drop(long uid) {
        Conn c = conns.get(uid);
        if (c != null) close(c);
    }

    public synchronized int heartbeats(long uid) { return heartbeats.getOrDefault(uid, 0); }

    public synchronized boolean isConnected(long uid) { return conns.containsKey(uid); }

    public synchronized boolean isMatching(long uid) { return matching.contains(uid); }

    // ---- commands ----

    private JsonElement handle(Conn c, String cmd, JsonObject d) throws Fail {
        if (cmd.equals("auth")) return auth(c, d);
        if (c.uid == 0) throw new Fail(401, "Not signed in");
        switch (cmd) {
            case "heartbeat": heartbeats.merge(c.uid, 1, Integer::sum); return null;
            case "sync": return sync(c.uid, d.get("last_snap_id").getAsLong());
            case "send_snap": return sendSnap(c.uid, d.get("chatbox_id").getAsLong(), d.get("type").getAsInt(), str(d, "text_content"));
            case "get_chat_box": return chatBox(c.uid, d.get("uid").getAsLong());
            case "remove_chat_boxes":
                for (JsonElement id : d.getAsJsonArray("ids")) clear(c.uid, id.getAsLong());
                return null;
            case "clear_chat_box": clear(c.uid, d.get("chatbox_id").getAsLong()); return null;
            case "online_status": {
                JsonArray out = new JsonArray();
                for (JsonElement u : d.getAsJsonArray("uids")) out.add(status(u.getAsLong()));
                return out;
            }
            case "subscribe_online": {
                long uid = d.get("uid").getAsLong();
                c.subscribed.add(uid);
                JsonArray out = new JsonArray();
                out.add(status(uid));
                return out;
            }
            case "call": return call(c.uid, d);
            case "match": return match(c.uid);
            case "stop_match": matchQueue.remove(c.uid); matching.remove(c.uid); return null;
            case "rate_call":
                ratings.put(d.get("id").getAsLong(), BackendServer.obj("uid", c.uid, "stars", d.get("stars").getAsInt(), "tags", d.get("tags")));
                return null;
            case "check_call": {
                Accounts.User u = accounts.user(d.get("uid").getAsLong());
                if (u == null) throw new Fail(1030, "User does not exist");
                return BackendServer.obj("code", 0, "chat_price", u.chat_price);
            }
            default: throw new Fail(404, "Unknown command " + cmd);
        }
    }

    private JsonElement auth(Conn c, JsonObject d) throws Fail {
        Long uid = accounts.uidOf(str(d, "session"));
        if (uid == null) throw new Fail(BackendServer.SESSION_EXPIRED, "Session expired");
        Conn old = conns.put(uid, c);
        c.uid = uid;
        if (old != null && old != c) {
            try { old.socket.close(); } catch (IOException ignored) { }
        }
        presenceChanged(uid);
        return BackendServer.obj("uid", uid, "auth_type", 2);
    }

    private Box box(long a, long b) {
        for (Box x : boxes.values()) {
            if (x.members[0] == a && x.members[1] == b || x.members[0] == b && x.members[1] == a) return x;
        }
        Box x = new Box();
        x.id = accounts.nextId();
        x.members = new long[]{a, b};
        boxes.put(x.id, x);
        return x;
    }

    private JsonObject chatBox(long me, long other) throws Fail {
        Accounts.User o = accounts.user(other);
        if (o == null || other == me) throw new Fail(1030, "User does not exist");
        Box x = box(me, other);
        JsonArray users = new JsonArray();
        users.add(userJson(o, me));
        users.add(userJson(accounts.user(me), me));
        return BackendServer.obj("id", x.id, "type", 0, "update_time", System.currentTimeMillis(), "users", users);
    }

    private JsonObject userJson(Accounts.User u, long viewer) {
        return backend.user(u, accounts.user(viewer));
    }

    private void clear(long uid, long boxId) {
        Box x = boxes.get(boxId);
        if (x != null) x.clearedUpTo.put(uid, accounts.nextId());
    }

    /** The messages of uid's boxes after an id, with their senders. */
    private JsonObject sync(long uid, long after) {
        JsonArray out = new JsonArray();
        Map<Long, JsonObject> users = new HashMap<>();
        for (JsonObject s : snaps) {
            Box x = boxes.get(s.get("chatbox_id").getAsLong());
            long id = s.get("id").getAsLong();
            if (id <= after || !member(x, uid) || id <= x.clearedUpTo.getOrDefault(uid, 0L)) continue;
            out.add(s);
            for (long m : x.members) users.computeIfAbsent(m, k -> userJson(accounts.user(k), uid));
        }
        JsonArray u = new JsonArray();
        users.values().forEach(u::add);
        return BackendServer.obj("snaps", out, "users", u);
    }

    private static boolean member(Box x, long uid) {
        return x != null && (x.members[0] == uid || x.members[1] == uid);
    }

    /** Stores a message and relays it to the other member; refused when either blocked the other. */
    public synchronized JsonObject sendSnap(long from, long boxId, int type, String text) throws Fail {
        Box x = boxes.get(boxId);
        if (!member(x, from)) throw new Fail(1031, "No such chat");
        long to = x.members[0] == from ? x.members[1] : x.members[0];
        if (accounts.blocked(from, to)) throw new Fail(1032, "You can't send messages to this user");
        if (type == 6) chargeGift(from, to, text);
        Accounts.User u = accounts.user(from);
        JsonObject s = BackendServer.obj("id", accounts.nextId(), "chatbox_id", boxId, "type", type,
                "text_content", text, "create_time", System.currentTimeMillis(), "owner_id", from,
                "owner_name", u.nick_name, "owner_head", u.avatar_url);
        JsonArray members = new JsonArray();
        for (long m : x.members) members.add(m);
        s.add("members", members);
        snaps.add(s);
        JsonArray list = new JsonArray();
        list.add(s);
        JsonArray users = new JsonArray();
        users.add(userJson(u, to));
        push(to, "snap", BackendServer.obj("snaps", list, "users", users));
        if (isHostBot(to) && type == 1) {
            later(() -> {
                try {
                    sendSnap(to, boxId, 1, "Hi " + u.nick_name + ", " + accounts.user(to).nick_name + " here. You said: " + text);
                } catch (Fail ignored) {
                }
            });
        }
        return s;
    }

    /** A gift message (category 8) is paid before it is relayed: its price per piece from the sender's coins. */
    private void chargeGift(long from, long to, String text) throws Fail {
        JsonObject g = text == null ? null : JsonParser.parseString(text).getAsJsonObject();
        if (g == null || intOf(g, "category") != 8) return;
        for (int i = Math.max(1, intOf(g, "quantity")); i > 0; i--) {
            if (!backend.sendGift(from, to, g.get("id").getAsLong())) throw new Fail(1050, "Not enough coins");
        }
    }

    /** A message from one user to another, the box made when new (tests and the start command). */
    public synchronized JsonObject sendText(long from, long to, String text) throws Fail {
        return sendSnap(from, box(from, to).id, 1, text);
    }

    // ---- presence ----

    boolean isHostBot(long uid) {
        Accounts.User u = accounts.user(uid);
        return u != null && u.host && !u.closed && !conns.containsKey(uid);
    }

    boolean isOnline(long uid) { return conns.containsKey(uid) || isHostBot(uid); }

    private JsonObject status(long uid) {
        return BackendServer.obj("uid", uid, "status", inCall(uid) != null ? 2 : isOnline(uid) ? 1 : 0);
    }

    private void presenceChanged(long uid) {
        JsonArray list = new JsonArray();
        list.add(status(uid));
        for (Conn c : conns.values()) if (c.subscribed.contains(uid)) push(c.uid, "online_status", list);
    }

    /** The active (not ended) call a user is in. */
    private JsonObject inCall(long uid) {
        for (JsonObject call : calls.values()) {
            if (call.get("status").getAsInt() <= 3 && !call.has("is_induce") && (call.get("from").getAsLong() == uid || call.get("to").getAsLong() == uid)) return call;
        }
        return null;
    }

    // ---- pushes ----

    void push(long uid, String type, JsonElement data) {
        Conn c;
        synchronized (this) { c = conns.get(uid); }
        if (c == null) return;
        JsonObject frame = new JsonObject();
        frame.addProperty("push", type);
        frame.add("data", data);
        c.send(frame);
    }

    public void pushTip(long uid, String iconUrl, String msg) { push(uid, "tip", BackendServer.obj("icon_url", iconUrl, "msg", msg)); }

    public void pushActivityNotify(long uid) { push(uid, "activity_notify", new JsonObject()); }

    public void pushRate(long uid) { push(uid, "rate", new JsonObject()); }

    // ---- calls ----

    /** The call as one side sees it: before the answer the caller sees 2 (calling), the callee 1 (ringing), or 0 (new) for a matched call it has not acknowledged. */
    private JsonObject view(JsonObject call, long uid) {
        JsonObject v = call.deepCopy();
        if (call.get("status").getAsInt() < 3) v.addProperty("status", call.get("from").getAsLong() == uid ? 2 : acked.contains(call.get("id").getAsLong()) ? 1 : 0);
        return v;
    }

    /** A promotional call from a host to a user (is_induce; with a video_url it plays that recording): the server's offer to an idle user. */
    public synchronized void pushPromotionalCall(long host, long user, int media, String videoUrl) {
        JsonObject call = newCall(host, user, media);
        call.addProperty("is_induce", true);
        call.addProperty("video_url", videoUrl);
        push(user, "call", view(call, user));
    }

    private void pushCall(JsonObject call) {
        long from = call.get("from").getAsLong(), to = call.get("to").getAsLong();
        push(from, "call", view(call, from));
        push(to, "call", view(call, to));
    }

    private JsonObject newCall(long from, long to, int media) {
        Accounts.User callee = accounts.user(to);
        Accounts.User host = callee.host ? callee : accounts.user(from);
        JsonObject call = BackendServer.obj("id", accounts.nextId(), "chat_id", box(from, to).id, "media", media,
                "from", from, "to", to, "subscriber_id", to, "status", 2, "chat_price", host.chat_price,
                "balance", accounts.balance(from == host.uid ? to : from, Accounts.COINS));
        call.add("rating_tags", backend.seed.get("call_rating_tags"));
        calls.put(call.get("id").getAsLong(), call);
        timer.schedule(() -> act(from, call, 4, 0, 0), ringTimeoutMs, TimeUnit.MILLISECONDS);
        return call;
    }

    private JsonElement call(long me, JsonObject d) throws Fail {
        int opt = d.get("opt").getAsInt();
        JsonObject call;
        if (opt == 0) {
            long to = d.get("subscriber_id").getAsLong();
            Accounts.User callee = accounts.user(to);
            if (callee == null || callee.closed || to == me) throw new Fail(1030, "User does not exist");
            if (accounts.blocked(me, to)) throw new Fail(1032, "You can't call this user");
            if (!isOnline(to)) throw new Fail(1040, "The user is offline");
            boolean busy = inCall(to) != null;
            call = newCall(me, to, d.get("media").getAsInt());
            acked.add(call.get("id").getAsLong());
            if (busy) {
                call.addProperty("status", 5);
            } else {
                push(to, "call", view(call, to));
                if (isHostBot(to)) later(() -> act(to, call, 3, 0, 0));
            }
            return BackendServer.obj("code", 0, "call", view(call, me));
        }
        call = calls.get(d.get("id").getAsLong());
        if (call == null || !(call.get("from").getAsLong() == me || call.get("to").getAsLong() == me)) {
            return BackendServer.obj("code", 1041, "msg", "The call has ended");
        }
        if (opt == 1 && call.get("to").getAsLong() == me) acked.add(call.get("id").getAsLong());
        if (opt != 9 && opt != 1) act(me, call, opt, intOf(d, "reject_reason"), intOf(d, "duration"));
        if (opt == 9 && call.get("status").getAsInt() > 3) return BackendServer.obj("code", 1041, "msg", "The call has ended");
        return BackendServer.obj("code", 0, "call", view(call, me));
    }

    /** One side's action on a call: 2 busy, 3 answer, 5 cancel, 7 refuse, 8 hang up; (server) 4 nobody answered in time, 10 the payer's coins ran out. */
    synchronized void act(long me, JsonObject call, int opt, int rejectReason, int duration) {
        int status = call.get("status").getAsInt();
        if (status > 3) return;
        boolean caller = call.get("from").getAsLong() == me;
        switch (opt) {
            case 2: call.addProperty("status", 5); break;
            case 4:
                if (status == 3) return;
                call.addProperty("status", 4);
                break;
            case 3:
                if (caller || status == 3) return;
                call.addProperty("status", 3);
                callStart.put(call.get("id").getAsLong(), System.currentTimeMillis());
                endWhenCoinsRunOut(call);
                break;
            case 5: call.addProperty("status", status == 3 ? 9 : 7); call.addProperty("bye_reason", 5); break;
            case 7: call.addProperty("status", status == 3 ? 9 : 6); call.addProperty("bye_reason", 6); call.addProperty("reject_reason", rejectReason); break;
            case 10:
                if (status != 3) return;
            case 8: {
                call.addProperty("status", status == 3 ? 9 : caller ? 7 : 6);
                call.addProperty("bye_reason", opt == 10 ? 7 : caller ? 5 : 6);
                Long start = callStart.remove(call.get("id").getAsLong());
                if (start != null) {
                    int seconds = (int) Math.max(duration, (System.currentTimeMillis() - start) / 1000);
                    call.addProperty("duration", seconds);
                    long from = call.get("from").getAsLong(), to = call.get("to").getAsLong();
                    boolean hostCalled = accounts.user(to).host;
                    accounts.chargeCall(hostCalled ? from : to, hostCalled ? to : from, seconds);
                }
                break;
            }
            default: return;
        }
        pushCall(call);
        presenceChanged(call.get("from").getAsLong());
        presenceChanged(call.get("to").getAsLong());
    }

    /** Ends an answered call (status 9, bye_reason 7) when the payer's coins cover no further started minute. */
    private void endWhenCoinsRunOut(JsonObject call) {
        long from = call.get("from").getAsLong(), to = call.get("to").getAsLong();
        boolean hostCalled = accounts.user(to).host;
        Accounts.User host = accounts.user(hostCalled ? to : from);
        if (host.chat_price <= 0) return;
        long minutes = (long) accounts.balance(hostCalled ? from : to, Accounts.COINS) / host.chat_price;
        timer.schedule(() -> act(from, call, 10, 0, 0), minutes * 60, TimeUnit.SECONDS);
    }

    /** Rings the matched user from a waiting host (a connected host that asked to match, else a server-driven one). */
    private JsonElement match(long me) throws Fail {
        Accounts.User u = accounts.user(me);
        if (u.host) {
            matchQueue.add(me);
            for (Long waiting : new ArrayList<>(matchQueue)) {
                if (!accounts.user(waiting).host) { matchQueue.remove(waiting); matchQueue.remove(me); ring(me, waiting); break; }
            }
            return BackendServer.obj("code", 0, "wait_count", 0);
        }
        matching.add(me);
        Long host = null;
        for (Long h : matchQueue) if (accounts.user(h).host && !accounts.blocked(h, me)) { host = h; break; }
        if (host == null) {
            for (Accounts.User h : accounts.hosts()) {
                if (isHostBot(h.uid) && inCall(h.uid) == null && !accounts.blocked(h.uid, me)) { host = h.uid; break; }
            }
        }
        if (host == null) {
            matchQueue.add(me);
            return BackendServer.obj("code", 0, "wait_count", matchQueue.size());
        }
        matchQueue.remove(host);
        long h = host;
        later(() -> ring(h, me));
        return BackendServer.obj("code", 0, "wait_count", 0);
    }

    private synchronized void ring(long host, long user) {
        if (!matching.remove(user) || inCall(host) != null || inCall(user) != null) return;
        JsonObject call = newCall(host, user, 1);
        push(host, "call", view(call, host));
        push(user, "match", BackendServer.obj("call", view(call, user), "match_user", userJson(accounts.user(host), user)));
    }

    private void later(Runnable r) {
        timer.schedule(() -> { synchronized (this) { r.run(); } }, botDelayMs, TimeUnit.MILLISECONDS);
    }

    private static String str(JsonObject d, String k) {
        JsonElement e = d.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject d, String k) {
        JsonElement e = d.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        timer.shutdownNow();
    }
}
