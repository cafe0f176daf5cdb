/*
 * Stand-in for the app's backend, part 1: sign-in, accounts, profiles, relations, discovery and
 * media endpoints (see BackendServer).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts.User;
import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.page;

/**
 * The constructor registers every handler with the backend: sign-in and password reset through
 * open, and the rest through route, where handlers act on r.me. Account data stays on the shared
 * Accounts users, and this class's maps hold captchas, last sign-in times, ratings, ad info,
 * reports and host features. The sign-in paths lock the Accounts object while they look up or
 * create accounts and open a session. Viewing a profile records the viewer in that user's
 * visitors, and blocking also removes follows in both directions.
 */
class UserApi {
    private final BackendServer s;
    private final Accounts a;
    final Map<String, String> captchas = new HashMap<>();
    final Map<Long, Long> lastLogin = new HashMap<>();
    final Map<Long, Double> ratings = new HashMap<>();
    final Map<Long, String> adInfo = new HashMap<>();
    final List<String[]> reports = new ArrayList<>();
    final Map<Long, List<Long>> features = new HashMap<>();

    UserApi(BackendServer s) {
        this.s = s;
        this.a = s.accounts;
        s.open("login", this::login);
        s.open("login/sns", this::loginSns);
        s.open("login/device", this::loginDevice);
        s.open("reset_pwd", this::resetPassword);
        s.route("logout", r -> { a.closeSession(r.session); return null; });
        s.route("user_info", r -> {
            User u = r.p.containsKey("uid") ? find(r.num("uid")) : r.me;
            if (u != r.me) u.visitors.put(r.me.uid, System.currentTimeMillis());
            return obj("user", s.user(u, r.me));
        });
        s.route("user_info/fill", this::fill);
        s.route("user_info/follows", r -> users(new ArrayList<>(find(r.num("uid")).follows), r));
        s.route("user_info/followers", r -> {
            List<Long> ids = new ArrayList<>();
            for (User o : a.users.values()) if (o.follows.contains(find(r.num("uid")).uid)) ids.add(o.uid);
            return users(ids, r);
        });
        s.route("follow/yes", r -> follow(r, true));
        s.route("follow/no", r -> follow(r, false));
        s.route("profile/to_black", r -> block(r, true));
        s.route("profile/remove_black", r -> block(r, false));
        s.route("profile/black_list", r -> users(new ArrayList<>(r.me.blocks), r));
        s.route("profile/list_guest", r -> {
            List<Map.Entry<Long, Long>> v = new ArrayList<>(r.me.visitors.entrySet());
            v.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            return page(v, r.num("page"), r.num("page_size"), e -> obj("user", s.user(a.user(e.getKey()), r.me), "visit_time", e.getValue()));
        });
        s.route("profile/update_no_disturb", r -> { r.me.no_disturb = (int) r.num("no_disturb"); return obj("disturb", r.me.no_disturb); });
        s.route("profile/update_gender", r -> {
            if (r.me.gender != 0) throw new Fail(1010, "Gender can't be changed");
            r.me.gender = gender(r);
            return me(r);
        });
        s.route("profile/edit", this::edit);
        s.route("profile/edit_figure", r -> {
            if (r.p.containsKey("height")) r.me.height = (int) r.num("height");
            if (r.p.containsKey("weight")) r.me.weight = (int) r.num("weight");
            return me(r);
        });
        s.route("profile/update_country", r -> {
            JsonObject c = countryRegion(r.num("country_region_id"));
            if (c == null) throw new Fail(1011, "Unknown region");
            r.me.country_region_id = c.get("id").getAsLong();
            r.me.region_code = c.get("code").getAsString();
            return me(r);
        });
        s.route("profile/country_regions", r -> obj("countryRegions", s.seed.get("country_regions")));
        s.route("profile/pic_video_list", r -> obj("pic_video_list", media(r.me)));
        s.route("user_skill/discover_detail", r -> {
            User u = find(r.num("uid"));
            if (u != r.me) u.visitors.put(r.me.uid, System.currentTimeMillis());
            return obj("discover_detail", obj("user", s.user(u, r.me), "pic_video_list", media(u)));
        });
        s.route("profile/close", r -> {
            r.me.closed = true;
            a.sessions.values().removeIf(x -> x.uid == r.me.uid);
            return null;
        });
        s.route("profile/update_ad_info", r -> { adInfo.put(r.me.uid, r.str("ad_info")); return null; });
        s.route("profile/rate_app", r -> {
            double score = r.dbl("score");
            if (score < 1 || score > 5) throw new Fail(1012, "Score must be 1 to 5");
            ratings.put(r.me.uid, score);
            return null;
        });
        s.route("report_spam", r -> {
            find(r.num("target_uid"));
            reports.add(new String[]{String.valueOf(r.me.uid), r.str("target_uid"), r.str("type"), r.str("reason")});
            return null;
        });
        s.route("profile/random_avatars", r -> {
            List<User> hosts = a.hosts();
            java.util.Collections.shuffle(hosts);
            JsonArray users = new JsonArray(), avatars = new JsonArray();
            for (User h : hosts) {
                users.add(obj("name", h.nick_name, "avatar", h.avatar_url));
                avatars.add(h.avatar_url);
            }
            return obj("users", users, "avatars", avatars);
        });
        s.route("webcasters/list_regions", r -> obj("regions", s.seed.get("regions")));
        s.route("webcasters/discover", r -> {
            String region = r.str("regions");
            JsonObject vo = null;
            for (JsonElement e : s.seed.getAsJsonArray("regions")) if (e.getAsJsonObject().get("region_code").getAsString().equals(region)) vo = e.getAsJsonObject();
            if (vo != null && vo.get("vip_only").getAsInt() == 1 && !r.me.isVip() && !region.equals(r.me.region_code))
                throw new Fail(1020, "This region is for VIP members");
            List<Long> ids = new ArrayList<>();
            for (User h : a.hosts()) if (region.isEmpty() || region.equals(h.region_code)) if (!a.blocked(r.me.uid, h.uid)) ids.add(h.uid);
            return users(ids, r);
        });
        s.route("webcasters/like", r -> users(new ArrayList<>(r.me.follows), r));
        s.route("webcasters/feature_users", r -> {
            List<Long> ids = new ArrayList<>();
            for (User h : a.hosts()) if (features.getOrDefault(h.uid, List.of()).contains(r.num("feature_id"))) ids.add(h.uid);
            return users(ids, r);
        });
        s.route("qiniu_token", r -> {
            String t = a.token();
            s.uploadTokens.put(t, r.me.uid);
            return obj("token", t, "upload_url", s.baseUrl() + "upload_image", "domain", s.baseUrl() + "files/");
        });
    }

    /** Seed hosts and users, each with a plain avatar in the upload store. */
    void seed() {
        for (JsonElement e : s.seed.getAsJsonArray("hosts")) {
            JsonObject h = e.getAsJsonObject();
            User u = seedUser(h, null);
            u.gender = 2;
            u.host = true;
            u.chat_price = h.get("chat_price").getAsInt();
            u.signature = h.get("signature").getAsString();
            u.height = h.get("height").getAsInt();
            u.weight = h.get("weight").getAsInt();
            List<Long> f = new ArrayList<>();
            for (JsonElement x : h.getAsJsonArray("features")) f.add(x.getAsLong());
            features.put(u.uid, f);
            for (int i = 0; i < 3; i++) u.media.add(new long[]{s.uploads.solidPng(h.get("color").getAsString(), 360 + i, 480).id, 1});
        }
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = seedUser(j, j.get("password").getAsString());
            u.gender = j.get("gender").getAsInt();
            a.book(u.uid, Accounts.COINS, j.get("coins").getAsInt(), 3, "Gift from the team", null, 0);
            lastLogin.put(u.uid, System.currentTimeMillis() - j.get("last_login_days").getAsLong() * 86400000L);
            welcome(u);
        }
    }

    private User seedUser(JsonObject j, String password) {
        User u = a.createAccount(j.get("ucode").getAsString(), password, j.get("nick_name").getAsString(), 0);
        u.birthday = j.get("birthday").getAsString();
        u.region_code = j.get("region_code").getAsString();
        Uploads.File avatar = s.uploads.solidPng(j.get("color").getAsString(), 200, 200);
        u.avatar_id = avatar.id;
        u.avatar_url = s.uploads.url(avatar.id);
        return u;
    }

    void welcome(User u) {
        s.shopApi.notice(u.uid, "Welcome", s.seed.get("welcome_notice").getAsString());
    }

    String issueCaptcha(String mobile) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        synchronized (a) { captchas.put(mobile, code); }
        return code;
    }

    private User find(long uid) throws Fail {
        User u = a.user(uid);
        if (u == null || u.closed) throw new Fail(1030, "User does not exist");
        return u;
    }

    private Object login(Req r) throws Fail {
        User u = a.byMobile(r.str("mobile"));
        if (u == null || u.password == null) throw new Fail(1001, "Account does not exist");
        if (u.closed) throw new Fail(9040, "This account has been closed");
        if (!u.password.equals(r.str("password"))) throw new Fail(1002, "Wrong password");
        return signedIn(u);
    }

    /** Google (5) or Facebook (6): the sign-in stand-in's token names the account (an id token's sub/email, else the token). */
    private Object loginSns(Req r) throws Fail {
        int type = (int) r.num("account_type");
        if (type != 5 && type != 6) throw new Fail(1003, "Unsupported account type");
        String token = r.str("access_token");
        if (token.isEmpty()) throw new Fail(1019, "Sign-in failed");
        String account = token, name = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                account = claims.has("sub") ? claims.get("sub").getAsString() : claims.get("email").getAsString();
                if (claims.has("name")) name = claims.get("name").getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        return snsUser(type + ":" + account, name);
    }

    private Object loginDevice(Req r) throws Fail {
        String device;
        try {
            device = JsonParser.parseString(r.str("client_info")).getAsJsonObject().get("device_id").getAsString();
        } catch (RuntimeException e) {
            throw new Fail(1005, "Missing device id");
        }
        return snsUser("device:" + device, null);
    }

    private Object snsUser(String key, String name) throws Fail {
        synchronized (a) {
            User u = a.bySns(key);
            if (u == null) {
                u = a.createAccount(null, null, name, 0);
                u.sns = key;
                welcome(u);
            }
            if (u.closed) throw new Fail(9040, "This account has been closed");
            return signedIn(u);
        }
    }

    private Object signedIn(User u) {
        synchronized (a) {
            Accounts.Session session = a.openSession(u.uid);
            s.shopApi.onSignIn(u, lastLogin.getOrDefault(u.uid, System.currentTimeMillis()));
            lastLogin.put(u.uid, System.currentTimeMillis());
            return obj("user", s.user(u, u), "session", session.id, "secret", session.secret, "uid", u.uid, "is_new", !u.filled());
        }
    }

    private Object resetPassword(Req r) throws Fail {
        synchronized (a) {
            User u = a.byMobile(r.str("mobile"));
            if (u == null) throw new Fail(1001, "Account does not exist");
            if (r.str("captcha").isEmpty() || !r.str("captcha").equals(captchas.get(u.mobile))) throw new Fail(1006, "Wrong verification code");
            if (r.str("password").length() < 6) throw new Fail(1007, "The password needs at least 6 characters");
            captchas.remove(u.mobile);
            u.password = r.str("password");
            return null;
        }
    }

    private int gender(Req r) throws Fail {
        int g = (int) r.num("gender");
        if (g != 1 && g != 2) throw new Fail(1008, "Choose a gender");
        return g;
    }

    private Object fill(Req r) throws Fail {
        if (r.str("nick_name").trim().isEmpty()) throw new Fail(1009, "Enter a name");
        int g = gender(r);
        Uploads.File avatar = s.uploads.get(r.num("avatar_id"));
        if (avatar == null || avatar.owner != r.me.uid) throw new Fail(1013, "Upload an avatar");
        r.me.nick_name = r.str("nick_name").trim();
        r.me.gender = g;
        r.me.birthday = r.str("birthday");
        r.me.avatar_id = avatar.id;
        r.me.avatar_url = s.uploads.url(avatar.id);
        return me(r);
    }

    private Object edit(Req r) throws Fail {
        User me = r.me;
        if (r.p.containsKey("nick_name")) {
            if (r.str("nick_name").trim().isEmpty()) throw new Fail(1009, "Enter a name");
            me.nick_name = r.str("nick_name").trim();
        }
        if (r.p.containsKey("signature")) me.signature = r.str("signature");
        if (r.p.containsKey("birthday")) me.birthday = r.str("birthday");
        if (r.p.containsKey("voice_id")) {
            Uploads.File v = s.uploads.get(r.num("voice_id"));
            if (r.num("voice_id") != 0 && (v == null || v.owner != me.uid)) throw new Fail(1014, "Unknown voice");
            me.voice_id = r.num("voice_id");
        }
        if (r.p.containsKey("avatar_id")) {
            Uploads.File f = s.uploads.get(r.num("avatar_id"));
            if (f == null || f.owner != me.uid) throw new Fail(1013, "Upload an avatar");
            me.avatar_id = f.id;
            me.avatar_url = s.uploads.url(f.id);
        }
        if (r.p.containsKey("pic_videos")) {
            List<long[]> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.str("pic_videos").isEmpty() ? "[]" : r.str("pic_videos")).getAsJsonArray()) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                Uploads.File f = s.uploads.get(id);
                if (f == null || f.owner != me.uid && f.owner != 0) throw new Fail(1015, "Unknown photo or video");
                list.add(new long[]{id, f.type()});
            }
            me.media = list;
        }
        return me(r);
    }

    private JsonObject me(Req r) { return obj("user", s.user(r.me, r.me)); }

    private Object follow(Req r, boolean yes) throws Fail {
        User t = find(r.num("target_uid"));
        if (t == r.me) throw new Fail(1016, "You can't follow yourself");
        if (yes && a.blocked(r.me.uid, t.uid)) throw new Fail(1017, "Blocked users can't be followed");
        if (yes) r.me.follows.add(t.uid); else r.me.follows.remove(t.uid);
        return obj("follow", s.user(t, r.me).get("follow"));
    }

    private Object block(Req r, boolean yes) throws Fail {
        User t = find(r.num("target_uid"));
        if (t == r.me) throw new Fail(1018, "You can't block yourself");
        if (yes) {
            r.me.blocks.add(t.uid);
            r.me.follows.remove(t.uid);
            t.follows.remove(r.me.uid);
        } else {
            r.me.blocks.remove(t.uid);
        }
        return obj("blocked", yes ? 1 : 0, "block_count", r.me.blocks.size());
    }

    private JsonObject users(List<Long> ids, Req r) {
        List<User> list = new ArrayList<>();
        for (Long id : ids) if (a.user(id) != null && !a.user(id).closed) list.add(a.user(id));
        return page(list, r.num("page"), r.num("page_size"), u -> s.user(u, r.me));
    }

    private JsonObject countryRegion(long id) {
        for (JsonElement e : s.seed.getAsJsonArray("country_regions")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** UserMedia list: {id, type, image{img_url,width,height} | video{video_url,cover_url,width,height}}. */
    JsonArray media(User u) {
        JsonArray out = new JsonArray();
        for (long[] m : u.media) {
            Uploads.File f = s.uploads.get(m[0]);
            if (f == null) continue;
            JsonObject o = obj("id", f.id, "type", f.type());
            if (f.type() == 2) o.add("video", obj("video_url", s.uploads.url(f.id), "cover_url", "", "width", f.width, "height", f.height));
            else o.add("image", obj("id", f.id, "img_url", s.uploads.url(f.id), "width", f.width, "height", f.height));
            out.add(o);
        }
        return out;
    }
}
