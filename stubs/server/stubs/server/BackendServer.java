/*
 * Stand-in for the app's HTTP backend (every endpoint of app.network.ApiService and api.ApiService).
 * A loopback com.sun.net.httpserver server that checks the app's request signature (api.SignatureUtils:
 * md5 of the values sorted by key descending, joined by ':', then ':' + secret; the session's secret,
 * or the default secret before sign-in) and answers {"code","msg","data"} from its own in-memory state,
 * seeded from stubs/server/seed.json. Purchases are never reported paid.
 * Start: BackendServer.shared() (tests, start command: also sets the app's base URL setting) or
 * BackendServer.start(port) -> baseUrl(), stop(); main() runs it alone. The socket stand-in shares
 * `accounts` (sessions, users, wallets) and the helpers below (sendGift, useExperienceCard, notices).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {
    /** An error answer: a non-zero code with its message. */
    public static class Fail extends Exception {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One signed request: its params, and the signed-in user when it carried a session. */
    public static class Req {
        public final Map<String, String> p;
        public final String session;
        public final Accounts.User me;
        Req(Map<String, String> p, String session, Accounts.User me) { this.p = p; this.session = session; this.me = me; }
        public String str(String k) { return p.getOrDefault(k, ""); }
        public long num(String k) {
            try { return (long) Double.parseDouble(str(k)); } catch (NumberFormatException e) { return 0; }
        }
        public double dbl(String k) {
            try { return Double.parseDouble(str(k)); } catch (NumberFormatException e) { return 0; }
        }
    }

    interface Endpoint { Object call(Req r) throws Fail; }

    public static final int SESSION_EXPIRED = 401, BAD_SIGNATURE = 1004;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Accounts accounts = new Accounts();
    public final Uploads uploads = new Uploads(accounts);
    public final JsonObject seed;
    final String defaultSecret;
    final Map<String, Endpoint> routes = new HashMap<>();
    final Map<String, Endpoint> openRoutes = new HashMap<>();
    final Map<String, Long> uploadTokens = new ConcurrentHashMap<>();
    final UserApi userApi;
    final ShopApi shopApi;
    private HttpServer http;

    BackendServer(JsonObject seed, String defaultSecret) {
        this.seed = seed;
        this.defaultSecret = defaultSecret;
        userApi = new UserApi(this);
        shopApi = new ShopApi(this);
    }

    /** Starts on a free loopback port with the seed data; default_secret there is the app's DefaultKeys.defaultSecretKey(). */
    public static BackendServer start() { return start(0); }

    public static BackendServer start(int port) {
        JsonObject seed = loadSeed();
        return start(port, seed.get("default_secret").getAsString(), seed);
    }

    public static BackendServer start(int port, String defaultSecret, JsonObject seed) {
        BackendServer s = new BackendServer(seed, defaultSecret);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; }));
        s.http.start();
        s.uploads.baseUrl = s.baseUrl();
        s.accounts.countryOf = code -> {
            for (JsonElement e : seed.getAsJsonArray("country_regions"))
                if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
            return null;
        };
        s.userApi.seed();
        s.shopApi.seed();
        return s;
    }

    private static BackendServer shared;

    /**
     * One server per class loader for tests and the start command, its URL put in the setting the app
     * reads (system property zallefen.api.base_url, see common.AppConfig): ApiClient keeps the first base URL.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start();
            System.setProperty("zallefen.api.base_url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() { http.stop(0); }

    static JsonObject loadSeed() {
        for (String p : new String[]{"stubs/server/seed.json", "../stubs/server/seed.json"}) {
            Path path = Paths.get(p);
            if (Files.exists(path)) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    // ---- helpers for tests and the start command ----

    /** A signed-up, profile-filled account that can sign in with ucode and password. */
    public Accounts.User createAccount(String ucode, String password, String nick, int gender, int coins) {
        Accounts.User u = accounts.createAccount(ucode, password, nick, gender);
        u.birthday = "1995-01-01";
        u.region_code = "US";
        accounts.book(u.uid, Accounts.COINS, coins, 3, "Gift from the team", null, 0);
        userApi.welcome(u);
        return u;
    }

    /** Signs an account in without the app: {session, secret}. */
    public Accounts.Session signIn(long uid) { return accounts.openSession(uid); }

    /** Stands in for the SMS: the code that reset_pwd accepts once for this mobile. */
    public String issueCaptcha(String mobile) { return userApi.issueCaptcha(mobile); }

    /** Adds a system notice for a user (shown by sys_notify/*); the socket stand-in may push it. */
    public ShopApi.Notice notice(long uid, String title, String content) { return shopApi.notice(uid, title, content); }

    /** A gift sent in a chat or call (socket stand-in): coins charged, the receiver credited; false when too poor. */
    public boolean sendGift(long from, long to, long giftId) {
        JsonObject g = shopApi.gift(giftId);
        return g != null && accounts.sendGift(from, to, giftId, g.get("price").getAsInt(), g.get("icon").getAsString(), g.get("name").getAsString());
    }

    /** Uses a received video-call experience card: its coin amount, or 0 without one. */
    public int useExperienceCard(long uid) { return shopApi.useExperienceCard(uid); }

    /** For tests only (as if a VIP purchase had been paid): VIP for some days. */
    public void grantVip(long uid, int days) {
        synchronized (accounts) { accounts.user(uid).vip_expire_time = System.currentTimeMillis() + days * 86400000L; }
    }

    /** For tests only (as if the lottery's purchase had been paid): the user may draw. */
    public void joinLottery(long uid) { shopApi.joinLottery(uid); }

    /** The socket stand-in's hook to push a new system notice. */
    public void setNoticeListener(java.util.function.Consumer<ShopApi.Notice> l) { shopApi.onNotice = l; }

    // ---- HTTP ----

    void route(String path, Endpoint e) { routes.put(path, e); }

    void open(String path, Endpoint e) { openRoutes.put(path, e); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                Uploads.File f = uploads.get(parseId(path.substring(6)));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("h5/")) {
                String title = path.equals("h5/privacy") ? "Privacy policy" : path.equals("h5/eula") ? "Terms of use" : path;
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals("pay/page")) {
                send(ex, 200, "text/html; charset=utf-8", shopApi.payPage(ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonObject out;
            if (path.equals("upload_image")) {
                out = answer(() -> upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                out = answer(() -> dispatch(path, body));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Call { Object run() throws Fail; }

    private JsonObject answer(Call c) {
        JsonObject o = new JsonObject();
        try {
            Object data = c.run();
            o.addProperty("code", 0);
            o.addProperty("msg", "ok");
            if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Fail f) {
            o.addProperty("code", f.code);
            o.addProperty("msg", f.getMessage());
        }
        return o;
    }

    private Object dispatch(String path, byte[] body) throws Fail {
        Endpoint open = openRoutes.get(path), e = routes.get(path);
        if (open == null && e == null) throw new Fail(404, "Unknown endpoint " + path);
        Map<String, String> p = params(new String(body, StandardCharsets.UTF_8));
        String session = p.get("session");
        String secret = defaultSecret;
        Accounts.User me = null;
        if (session != null && !session.isEmpty()) {
            secret = accounts.secretOf(session);
            if (secret == null) throw new Fail(SESSION_EXPIRED, "Your session has expired, please sign in again");
            me = accounts.user(accounts.uidOf(session));
        }
        if (!sign(p, secret).equals(p.get("sig"))) throw new Fail(BAD_SIGNATURE, "Invalid signature");
        if (open == null && me == null) throw new Fail(SESSION_EXPIRED, "Please sign in first");
        synchronized (accounts) {
            return (open != null ? open : e).call(new Req(p, session, me));
        }
    }

    /** The request's values: the JSON body the app's interceptor sends (a form body is read too). */
    static Map<String, String> params(String body) {
        Map<String, String> p = new HashMap<>();
        String b = body.trim();
        if (b.startsWith("{")) {
            for (Map.Entry<String, JsonElement> en : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                p.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!b.isEmpty()) {
            for (String pair : b.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return p;
    }

    /** The signature the app computes (api.SignatureUtils.buildSignedMap) over every value but sig. */
    public static String sign(Map<String, String> p, String secret) {
        List<String> keys = new ArrayList<>(p.keySet());
        keys.remove("sig");
        keys.sort((l, r) -> r.compareTo(l));
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(p.get(k)).append(':');
        sb.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** upload_image (sent unsigned by the app): a multipart form with the token from qiniu_token and the file. */
    private Object upload(String contentType, byte[] body) throws Fail {
        String token = null, name = null, type = null;
        byte[] file = body;
        if (contentType != null && contentType.contains("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            file = null;
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd), content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String field = between(head, "name=\"", "\"");
                if (head.contains("filename=")) {
                    name = between(head, "filename=\"", "\"");
                    String ct = between(head.replace("content-type", "Content-Type"), "Content-Type:", "\r\n");
                    type = ct == null ? null : ct.trim();
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if ("token".equals(field)) {
                    token = content.trim();
                }
            }
        }
        Long owner = token == null ? null : uploadTokens.get(token);
        if (owner == null) throw new Fail(401, "Invalid upload token");
        if (file == null || file.length == 0) throw new Fail(400, "No file");
        Uploads.File f = uploads.store(owner, name, type, file);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("url", uploads.url(f.id));
        o.addProperty("type", f.type());
        o.addProperty("width", f.width);
        o.addProperty("height", f.height);
        return o;
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? s.substring(i + a.length()) : s.substring(i + a.length(), j);
    }

    static long parseId(String s) {
        try { return Long.parseLong(s.replaceAll("[^0-9].*$", "")); } catch (NumberFormatException e) { return -1; }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- shared answer shapes ----

    /** RspRecordsParams: one page (1-based) of records with page, total and has_more. */
    static <T> JsonObject page(List<T> all, long page, long size, Function<T, JsonElement> f) {
        if (page < 1) page = 1;
        if (size < 1) size = 20;
        JsonArray records = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(f.apply(all.get((int) i)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        o.addProperty("total", all.size());
        o.addProperty("has_more", page * size < all.size());
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    JsonObject user(Accounts.User u, Accounts.User viewer) {
        synchronized (accounts) {
            JsonObject j = accounts.userJson(u, viewer == null ? 0 : viewer.uid, uploads);
            j.add("gifts", shopApi.giftsOf(u));
            return j;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
