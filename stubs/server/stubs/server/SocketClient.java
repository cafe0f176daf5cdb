/*
 * A second user on the socket stand-in (tests): connects like the app does, authenticates with a
 * backend session, sends requests and collects the server's pushes.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class SocketClient implements AutoCloseable {
    private final Socket socket;
    private final DataOutputStream out;
    private long seq;
    private final Map<Long, BlockingQueue<JsonObject>> waiting = new ConcurrentHashMap<>();
    public final BlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();

    /** Signs uid in on the backend and connects to the socket server with that session. */
    public SocketClient(SocketServer server, long uid) throws IOException {
        String address = server.address();
        int i = address.lastIndexOf(':');
        socket = new Socket(address.substring(0, i), Integer.parseInt(address.substring(i + 1)));
        out = new DataOutputStream(socket.getOutputStream());
        SocketServer.daemon(this::readLoop, "socket-client").start();
        JsonObject auth = new JsonObject();
        auth.addProperty("session", server.backend.signIn(uid).id);
        if (request("auth", auth).get("code").getAsInt() != 0) throw new IOException("auth refused");
    }

    /** Sends a request and waits for its reply {seq, code, msg, data}. */
    public JsonObject request(String cmd, JsonObject data) throws IOException {
        long id;
        BlockingQueue<JsonObject> reply = new SynchronousQueue<>();
        JsonObject frame = new JsonObject();
        synchronized (this) {
            id = ++seq;
            waiting.put(id, reply);
            frame.addProperty("seq", id);
            frame.addProperty("cmd", cmd);
            frame.add("data", data);
            byte[] b = frame.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        }
        try {
            JsonObject r = reply.poll(10, TimeUnit.SECONDS);
            if (r == null) throw new IOException("no reply to " + cmd);
            return r;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** The next push of a type (others are skipped), or null after the timeout. */
    public JsonObject nextPush(String type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        JsonObject p;
        while ((p = pushes.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (p.get("push").getAsString().equals(type)) return p.getAsJsonObject("data");
        }
        return null;
    }

    private void readLoop() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                JsonObject frame = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
                if (frame.has("push")) {
                    pushes.add(frame);
                } else {
                    BlockingQueue<JsonObject> q = waiting.remove(frame.get("seq").getAsLong());
                    if (q != null) q.put(frame);
                }
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
