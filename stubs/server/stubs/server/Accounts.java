/*
 * Stand-in for the app's backend: the in-memory accounts, sessions, relations and wallets that the
 * HTTP stand-in (BackendServer) and the socket stand-in share. Seeded from stubs/server/seed.json.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class Accounts {
    /** Wallet account types as the app names them: 1 coins, 3 host earnings. */
    public static final int COINS = 1, EARNINGS = 3;

    public static class User {
        public long uid;
        public String ucode, mobile, password, nick_name, avatar_url, birthday, signature, region_code;
        public String sns;            // "type:account" of a Google/Facebook sign-in, or a device id
        public long avatar_id, voice_id, country_region_id, vip_expire_time;
        public int gender, height, weight, no_disturb, chat_price, status;
        public boolean host, closed;
        public List<long[]> media = new ArrayList<>();          // {upload id, type 1 image / 2 video}
        public Set<Long> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
        public Map<Long, Long> visitors = new LinkedHashMap<>();  // visitor uid -> time
        public Map<Long, Integer> giftsReceived = new LinkedHashMap<>(); // gift id -> count
        public Map<Integer, Double> wallet = new LinkedHashMap<>();

        public boolean isVip() { return vip_expire_time > System.currentTimeMillis(); }
        public boolean filled() { return gender != 0 && nick_name != null && !nick_name.isEmpty(); }
        public int age() {
            try { return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears(); } catch (Exception e) { return 0; }
        }
    }

    public static class Session { public String id, secret; public long uid; }

    public static class Trans {
        public long id, uid, create_time, trans_type;
        public int account_type, duration;
        public double amount;
        public String info, gift_icon;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Trans> bills = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    public long nextId() { return ids.incrementAndGet(); }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A new account; ucode is the id a user signs in with ("+" + ucode is sent as mobile). */
    public synchronized User createAccount(String ucode, String password, String nick, int gender) {
        User u = new User();
        u.uid = nextId();
        u.ucode = ucode != null ? ucode : String.valueOf(u.uid);
        u.mobile = "+" + u.ucode;
        u.password = password;
        u.nick_name = nick;
        u.gender = gender;
        u.wallet.put(COINS, 0d);
        users.put(u.uid, u);
        return u;
    }

    public synchronized Session openSession(long uid) {
        Session s = new Session();
        s.id = token();
        s.secret = token();
        s.uid = uid;
        sessions.put(s.id, s);
        return s;
    }

    public synchronized void closeSession(String id) { sessions.remove(id); }

    /** The uid signed in under a session, or null (the socket stand-in authenticates with this). */
    public synchronized Long uidOf(String session) {
        Session s = session == null ? null : sessions.get(session);
        return s == null ? null : s.uid;
    }

    public synchronized String secretOf(String session) {
        Session s = session == null ? null : sessions.get(session);
        return s == null ? null : s.secret;
    }

    public synchronized User user(long uid) { return users.get(uid); }

    public synchronized User byMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && (mobile.equals(u.mobile) || mobile.equals("+" + u.ucode))) return u;
        return null;
    }

    public synchronized User bySns(String key) {
        for (User u : users.values()) if (key.equals(u.sns)) return u;
        return null;
    }

    public synchronized List<User> hosts() {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (u.host && !u.closed) out.add(u);
        return out;
    }

    /** True when either side has blocked the other (the socket stand-in drops such messages). */
    public synchronized boolean blocked(long a, long b) {
        User ua = users.get(a), ub = users.get(b);
        return ua != null && ua.blocks.contains(b) || ub != null && ub.blocks.contains(a);
    }

    public synchronized double balance(long uid, int type) {
        User u = users.get(uid);
        return u == null ? 0 : u.wallet.getOrDefault(type, 0d);
    }

    /** Books an amount (negative to charge) on a wallet and records the bill; false when it can't be paid. */
    public synchronized boolean book(long uid, int type, double amount, long transType, String info, String giftIcon, int duration) {
        User u = users.get(uid);
        if (u == null) return false;
        double now = u.wallet.getOrDefault(type, 0d);
        if (now + amount < 0) return false;
        u.wallet.put(type, now + amount);
        Trans t = new Trans();
        t.id = nextId();
        t.uid = uid;
        t.account_type = type;
        t.amount = amount;
        t.trans_type = transType;
        t.info = info;
        t.gift_icon = giftIcon;
        t.duration = duration;
        t.create_time = System.currentTimeMillis();
        bills.add(t);
        return true;
    }

    /** A gift from one user to another: coins charged to the sender, earnings to the receiver. */
    public synchronized boolean sendGift(long from, long to, long giftId, int price, String icon, String name) {
        if (!book(from, COINS, -price, 2, "Gift " + name, icon, 0)) return false;
        User r = users.get(to);
        if (r != null) {
            r.giftsReceived.merge(giftId, 1, Integer::sum);
            book(to, EARNINGS, price, 2, "Gift " + name, icon, 0);
        }
        return true;
    }

    /** A call's charge for a number of seconds at the host's per-minute price (started minutes count). */
    public synchronized boolean chargeCall(long caller, long host, int seconds) {
        User h = users.get(host);
        int price = h == null ? 0 : h.chat_price;
        int cost = price * ((seconds + 59) / 60);
        if (!book(caller, COINS, -cost, 1, "Video call", null, seconds)) return false;
        if (h != null && cost > 0) book(host, EARNINGS, cost, 1, "Video call", null, seconds);
        return true;
    }

    /** The user as the app's User class reads it, seen by viewer (follow and block flags). */
    public synchronized JsonObject userJson(User u, long viewer, Uploads uploads) {
        JsonObject j = new JsonObject();
        j.addProperty("uid", u.uid);
        j.addProperty("ucode", u.ucode);
        j.addProperty("nick_name", u.nick_name);
        j.addProperty("avatar_url", u.avatar_url);
        j.addProperty("avatar_id", u.avatar_id);
        j.addProperty("gender", u.gender);
        j.addProperty("birthday", u.birthday);
        j.addProperty("age", u.age());
        j.addProperty("signature", u.signature);
        j.addProperty("height", u.height);
        j.addProperty("weight", u.weight);
        j.addProperty("status", u.closed ? 2 : 1);
        j.addProperty("chat_price", u.chat_price);
        j.addProperty("region_code", u.region_code);
        j.addProperty("vip", u.isVip());
        j.addProperty("vip_expire_time", u.vip_expire_time);
        j.addProperty("no_disturb", u.no_disturb);
        j.addProperty("role", u.host ? 2 : 1);
        int follow = (u.follows.contains(viewer) ? 2 : 0) | (users.containsKey(viewer) && users.get(viewer).follows.contains(u.uid) ? 1 : 0);
        j.addProperty("follow", follow);
        j.addProperty("blocked", users.containsKey(viewer) && users.get(viewer).blocks.contains(u.uid) ? 1 : 0);
        int followers = 0;
        for (User o : users.values()) if (o.follows.contains(u.uid)) followers++;
        j.addProperty("follow_count", u.follows.size());
        j.addProperty("follower_count", followers);
        j.addProperty("folloedCount", followers);
        if (u.uid == viewer) {
            j.addProperty("mobile", u.mobile);
            j.addProperty("has_pwd", u.password != null);
            j.addProperty("balance", balance(u.uid, COINS));
        }
        JsonObject country = countryOf == null ? null : countryOf.apply(u.region_code);
        if (country != null) j.add("country", country);
        JsonObject online = new JsonObject();
        online.addProperty("uid", u.uid);
        online.addProperty("status", busy(u.uid) ? 2 : online(u.uid) ? 1 : 0);
        JsonObject profile = new JsonObject();
        profile.addProperty("age", u.age());
        if (country != null) profile.add("country_region", country);
        JsonObject extend = new JsonObject();
        extend.add("profile", profile);
        extend.add("online_status", online);
        j.add("extend", extend);
        j.add("online_status", online);
        if (u.voice_id != 0 && uploads != null && uploads.get(u.voice_id) != null) {
            JsonObject v = new JsonObject();
            v.addProperty("id", u.voice_id);
            v.addProperty("voice_url", uploads.url(u.voice_id));
            v.addProperty("duration", uploads.get(u.voice_id).duration);
            j.add("voice", v);
        }
        return j;
    }

    /** The country region {id, name, icon, code} of a region code (set by BackendServer from the seed). */
    public java.util.function.Function<String, JsonObject> countryOf;

    /** Online and busy state: the socket stand-in sets these hooks; hosts from the seed count as online. */
    public interface Presence { boolean online(long uid); boolean busy(long uid); }
    public volatile Presence presence;

    public boolean online(long uid) {
        Presence p = presence;
        if (p != null) return p.online(uid);
        User u = user(uid);
        return u != null && u.host;
    }

    public boolean busy(long uid) { Presence p = presence; return p != null && p.busy(uid); }
}
