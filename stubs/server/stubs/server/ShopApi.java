/*
 * Stand-in for the app's backend, part 2: wallet, gifts, pay options and orders (never paid),
 * coupons, ads rewards, returning-user reward, lottery, system notices and configs (with the app update the
 * client's version calls for, from the seed's latest version) (see BackendServer).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

import stubs.server.Accounts.User;
import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.page;

public class ShopApi {
    public static class Notice { public long id, uid, create_time; public String title, content; }

    static class Order { long id, uid; int pay_mode, account_type; JsonObject option; String extra, receipt; }
    static class Coupon { long id; JsonObject def; int status; long expire_time; }  // status 0 to claim, 1 usable, 2 used
    static class Lottery { int remain; boolean participated; long end; List<long[]> won = new ArrayList<>(); } // {result id, item id}

    static final String[] TRANS_TYPES = {"", "Video call", "Gift", "Reward", "Recharge", "Lottery", "Ads"};

    private final BackendServer s;
    private final Accounts a;
    private final Random random = new Random();
    final Map<Long, Order> orders = new HashMap<>();
    final Map<Long, List<Coupon>> coupons = new HashMap<>();
    final Map<String, Integer> adViews = new HashMap<>();     // uid + day -> ads watched
    final Map<Long, String> adTokens = new HashMap<>();
    final Map<Long, Integer> goldAward = new HashMap<>();     // pending returning-user reward
    final Map<Long, Lottery> lottery = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Long, Long> noticesRead = new HashMap<>();
    /** Set by the socket stand-in to push a new notice to a connected user. */
    public volatile Consumer<Notice> onNotice;

    ShopApi(BackendServer s) {
        this.s = s;
        this.a = s.accounts;
        s.route("wallet/accounts", r -> {
            JsonArray list = new JsonArray();
            list.add(account(r.me, Accounts.COINS));
            list.add(account(r.me, Accounts.EARNINGS));
            return obj("accounts", list);
        });
        s.route("wallet/account", r -> obj("account", account(r.me, (int) r.num("type"))));
        s.route("wallet/bill", this::bills);
        s.route("wallet/revenue", this::bills);
        s.route("live/gifts", r -> obj("types", s.seed.get("gift_types"), "gifts", s.seed.get("gifts")));
        s.route("profile/gifts", r -> {
            User u = a.user(r.num("uid"));
            if (u == null) throw new Fail(1030, "User does not exist");
            return obj("gifts", giftsOf(u));
        });
        s.route("pay/options", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : options()) if (o.get("account_type").getAsLong() == r.num("account_type") && "common".equals(o.get("group").getAsString())) list.add(option(o));
            return obj("options", list);
        });
        s.route("pay/all_options", r -> {
            JsonArray vip = new JsonArray(), common = new JsonArray(), popup = new JsonArray();
            for (JsonObject o : options()) {
                String g = o.get("group").getAsString();
                if (g.equals("vip")) vip.add(option(o));
                if (g.equals("common")) common.add(option(o));
                if (o.has("popup")) popup.add(option(o));
            }
            return obj("vip", vip, "common", common, "popup", popup);
        });
        s.route("pay/option_detail", r -> {
            JsonObject o = optionById(r.num("option_id"));
            JsonObject mode = option(o);
            JsonArray prices = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("pay_modes")) {
                JsonObject m = e.getAsJsonObject();
                prices.add(obj("pay_mode", m.get("pay_mode"), "source_mode", m.get("source_mode"), "name", m.get("name"),
                        "icon", "", "convertPrice", mode.get("convertPrice"), "price", o.get("price")));
            }
            mode.add("pay_mode_prices", prices);
            return obj("option", mode);
        });
        s.route("pay/order", r -> {
            JsonObject mode = null;
            for (JsonElement e : s.seed.getAsJsonArray("pay_modes")) if (e.getAsJsonObject().get("pay_mode").getAsLong() == r.num("pay_mode")) mode = e.getAsJsonObject();
            if (mode == null) throw new Fail(1060, "Unsupported payment method");
            Order o = new Order();
            o.id = a.nextId();
            o.uid = r.me.uid;
            o.pay_mode = (int) r.num("pay_mode");
            o.option = optionById(r.num("option_id"));
            o.account_type = o.option.get("account_type").getAsInt();
            o.extra = r.str("extra");
            orders.put(o.id, o);
            String page = mode.has("check_page_url") ? s.baseUrl() + mode.get("check_page_url").getAsString() + "?order_id=" + o.id : "";
            return obj("order", obj("order_id", String.valueOf(o.id), "check_page_url", page,
                    "jump_type", mode.has("jump_type") ? mode.get("jump_type").getAsString() : "0", "google_prod_id", o.option.get("google_prod_id")));
        });
        s.route("pay/batch_check", r -> {
            JsonArray out = new JsonArray();
            for (long id : orderIds(r.str("orders"))) {
                Order o = orders.get(id);
                if (o != null && o.uid == r.me.uid) out.add(obj("result", 0, "order", orderJson(o)));
            }
            return obj("orders", out);
        });
        s.route("pay/check", r -> {
            Order o = order(r);
            if (!r.str("receipt_info").isEmpty()) o.receipt = r.str("receipt_info");
            return obj("order_id", String.valueOf(o.id), "status", "0");
        });
        s.route("pay/update_receipt", r -> { order(r).receipt = r.str("receipt_info"); return null; });
        s.route("profile/coupons", r -> couponResp(r.me));
        s.route("profile/receive_coupon", r -> {
            for (Coupon c : coupons.getOrDefault(r.me.uid, List.of()))
                if (c.id == r.num("user_coupon_id")) {
                    if (c.status != 0) throw new Fail(1070, "This coupon was already received");
                    c.status = 1;
                    return couponResp(r.me);
                }
            throw new Fail(1071, "Coupon not found");
        });
        s.route("see_ad/check", r -> ads(r));
        s.route("see_ad/get_reward", r -> {
            String key = r.me.uid + "/" + r.str("today");
            if (!r.str("token").equals(adTokens.get(r.me.uid))) throw new Fail(1080, "Invalid ad token");
            int daily = s.seed.getAsJsonObject("ads").get("daily_times").getAsInt();
            if (adViews.getOrDefault(key, 0) >= daily) throw new Fail(1081, "No more ad rewards today");
            adViews.merge(key, 1, Integer::sum);
            adTokens.remove(r.me.uid);
            a.book(r.me.uid, Accounts.COINS, s.seed.getAsJsonObject("ads").get("reward_coins").getAsInt(), 6, "Ad reward", null, 0);
            return ads(r);
        });
        s.route("old_user_reward/check", r -> obj("reward_coins", goldAward.getOrDefault(r.me.uid, 0)));
        s.route("old_user_reward/get_reward", r -> {
            Integer coins = goldAward.remove(r.me.uid);
            if (coins == null) throw new Fail(1090, "No reward to claim");
            double before = a.balance(r.me.uid, Accounts.COINS);
            a.book(r.me.uid, Accounts.COINS, coins, 3, "Welcome back reward", null, 0);
            JsonArray users = new JsonArray();
            for (User h : a.hosts()) if (users.size() < 3) users.add(obj("avatar_url", h.avatar_url));
            return obj("reward_coins", coins, "reward", obj("users", users, "balance_before", (int) before, "reward_coins", coins));
        });
        s.route("operational_activity/list", r -> obj("activities", activities(r.me)));
        s.route("lottery/confirmUserWonItem", r -> {
            Lottery l = lottery.get(r.me.uid);
            if (l == null || r.num("activity_id") != s.seed.getAsJsonObject("lottery").get("id").getAsLong()) throw new Fail(1100, "Unknown activity");
            long[] won = null;
            for (long[] w : l.won) if (w[0] == r.num("won_result_id")) won = w;
            if (won == null) throw new Fail(1101, "Unknown draw result");
            l.won.remove(won);
            l.remain--;
            JsonObject item = prize(won[1]);
            int type = item.get("type").getAsInt(), qty = item.get("quantity").getAsInt();
            if (type == 1) a.book(r.me.uid, Accounts.COINS, qty, 5, "Lottery " + item.get("title").getAsString(), null, 0);
            if (type == 3) addCoupon(r.me.uid, 1);
            return obj("item", item);
        });
        s.route("sys_notify/latest_info", r -> {
            Notice last = null;
            int unread = 0;
            for (Notice n : notices) if (n.uid == r.me.uid) { last = n; if (n.id > noticesRead.getOrDefault(r.me.uid, 0L)) unread++; }
            return obj("title", last == null ? "" : last.title, "content", last == null ? "" : last.content, "unread_count", unread, "update_time", last == null ? 0 : last.create_time);
        });
        s.route("sys_notify/list", this::noticeList);
        s.open("config", r -> {
            JsonObject c = s.seed.getAsJsonObject("config").deepCopy();
            c.addProperty("server_time", System.currentTimeMillis());
            c.addProperty("image_domain", s.baseUrl() + "files/");
            c.add("app_update", appUpdate(JsonParser.parseString(r.str("client_info")).getAsJsonObject().get("version").getAsString()));
            return c;
        });
        s.open("configs/detail", r -> {
            if (!"BANNER_LIST".equals(r.str("name"))) throw new Fail(1110, "Unknown config " + r.str("name"));
            return obj("name", "BANNER_LIST", "bannerList", s.seed.get("banners"));
        });
        s.open("activities/latest", r -> obj("lottery", String.valueOf(s.seed.getAsJsonObject("lottery").get("id")),
                "first_charge", String.valueOf(s.seed.getAsJsonObject("first_charge").get("id"))));
    }

    /** Gift icons and banner images into the upload store. */
    void seed() {
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            String url = s.uploads.url(s.uploads.solidPng(g.get("color").getAsString(), 96, 96).id);
            g.addProperty("icon", url);
            g.addProperty("animation_url", g.get("animation_type").getAsInt() > 0 ? url : "");
            g.addProperty("min_duration", 500);
            g.addProperty("max_duration", 2000);
        }
        for (JsonElement e : s.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("image_url", s.uploads.url(s.uploads.solidPng(b.get("color").getAsString(), 720, 240).id));
            if (b.get("type").getAsInt() == 0) b.addProperty("scheme_url", s.baseUrl() + b.get("scheme_url").getAsString());
        }
        JsonObject fc = s.seed.getAsJsonObject("first_charge");
        fc.addProperty("image_url", s.uploads.url(s.uploads.solidPng(fc.get("color").getAsString(), 300, 120).id));
    }

    /** On each sign-in: a first sign-in gets the seed coupons; one after a long absence a returning-user reward. */
    void onSignIn(User u, long previous) {
        if (!coupons.containsKey(u.uid)) {
            coupons.put(u.uid, new ArrayList<>());
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) addCoupon(u.uid, e.getAsJsonObject().get("coupon_id").getAsInt()).status = 0;
        }
        JsonObject r = s.seed.getAsJsonObject("old_user_reward");
        if (System.currentTimeMillis() - previous >= r.get("away_days").getAsLong() * 86400000L) goldAward.put(u.uid, r.get("reward_coins").getAsInt());
    }

    Notice notice(long uid, String title, String content) {
        Notice n = new Notice();
        synchronized (a) {
            n.id = a.nextId();
            n.uid = uid;
            n.title = title;
            n.content = content;
            n.create_time = System.currentTimeMillis();
            notices.add(n);
        }
        Consumer<Notice> c = onNotice;
        if (c != null) c.accept(n);
        return n;
    }

    /** Uses a received video-call experience card: its coin amount, or 0 without one (for the socket stand-in). */
    public int useExperienceCard(long uid) {
        synchronized (a) {
            for (Coupon c : coupons.getOrDefault(uid, List.of()))
                if (c.status == 1 && c.expire_time > System.currentTimeMillis()) { c.status = 2; return c.def.get("diamond_amount").getAsInt(); }
            return 0;
        }
    }

    /** For tests only (as if the lottery's purchase had been paid): the user may draw. */
    public void joinLottery(long uid) {
        synchronized (a) { lotteryOf(uid).participated = true; }
    }

    String payPage(String query) {
        return "<html><body><h3>Payment</h3><p>Order " + (query == null ? "" : query.replace("order_id=", ""))
                + " is waiting for payment.</p><p>This payment service is not available here.</p></body></html>";
    }

    JsonArray giftsOf(User u) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Integer> e : u.giftsReceived.entrySet()) {
            JsonObject g = gift(e.getKey());
            if (g != null) out.add(obj("id", g.get("id"), "name", g.get("name"), "icon", g.get("icon"), "total_count", e.getValue()));
        }
        return out;
    }

    JsonObject gift(long id) {
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject account(User u, int type) {
        double amount = a.balance(u.uid, type);
        return obj("id", u.uid * 10 + type, "type", type, "amount", amount, "formatAmount", String.format(Locale.US, type == Accounts.COINS ? "%.0f" : "%.2f", amount));
    }

    private Object bills(Req r) {
        int type = (int) r.num("account_type");
        long transType = r.num("trans_type"), maxId = r.num("max_id");
        String month = r.str("month");
        List<Accounts.Trans> list = new ArrayList<>();
        JsonArray types = new JsonArray();
        for (int i = 1; i < TRANS_TYPES.length; i++) types.add(obj("id", i, "type_desc", TRANS_TYPES[i]));
        for (int i = a.bills.size() - 1; i >= 0; i--) {
            Accounts.Trans t = a.bills.get(i);
            if (t.uid != r.me.uid || t.account_type != type || transType != 0 && t.trans_type != transType || maxId > 0 && t.id >= maxId) continue;
            String m = DateTimeFormatter.ofPattern("yyyy-MM").format(Instant.ofEpochMilli(t.create_time).atZone(ZoneId.systemDefault()));
            if (!month.isEmpty() && !month.equals(m)) continue;
            list.add(t);
        }
        JsonObject o = page(list, 1, r.num("count"), t -> obj("id", t.id, "info", t.info, "amount", t.amount, "create_time", t.create_time,
                "trans_type", t.trans_type, "extend", obj("gift_icon", t.gift_icon, "duration", t.duration)));
        o.add("trans_types", types);
        return o;
    }

    private List<JsonObject> options() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("pay_options")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject optionById(long id) throws Fail {
        for (JsonObject o : options()) if (o.get("id").getAsLong() == id) return o;
        throw new Fail(1061, "Unknown pay option");
    }

    /** CoinChargeData / PayMode as the app reads them. */
    private JsonObject option(JsonObject o) {
        double price = o.get("price").getAsDouble(), rate = o.has("discount_rate") ? o.get("discount_rate").getAsDouble() : 1;
        boolean vip = o.get("account_type").getAsInt() == 9;
        String price$ = String.format(Locale.US, "$%.2f", price);
        return obj("id", o.get("id"), "name", o.get("name"), "payName", o.get("name"), "value", o.get("value"),
                "extra_value", o.has("extra_value") ? o.get("extra_value") : 0, "chargeValue", o.get("value").getAsInt() + (o.has("extra_value") ? o.get("extra_value").getAsInt() : 0),
                "price", price, "convertPrice", price$, "convertHead", vip ? o.get("value").getAsString() : "$", "convertUnit", vip ? "Days" : "USD", "discount_rate", rate,
                "discountStr", rate < 1 ? Math.round((1 - rate) * 100) + "% OFF" : "", "tips", "", "group_id", o.get("group"),
                "google_prod_id", o.get("google_prod_id"), "account_type", o.get("account_type"), "isVip", vip, "vip", vip,
                "isBestOffer", o.has("best"), "best_offer", o.has("best") ? 1 : 0);
    }

    /** ConfigRsp.app_update for the client's version against the seed's latest: type 0 up to date, 1 optional, 2 forced. */
    private JsonObject appUpdate(String version) {
        JsonObject latest = s.seed.getAsJsonObject("app_version");
        String[] mine = version.split("\\."), last = latest.get("latest").getAsString().split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(mine.length, last.length); i++)
            cmp = Integer.compare(i < mine.length ? Integer.parseInt(mine[i]) : 0, i < last.length ? Integer.parseInt(last[i]) : 0);
        int type = cmp >= 0 ? 0 : latest.get("forced").getAsBoolean() ? 2 : 1;
        return obj("type", type, "url", latest.get("url"), "desc", latest.get("desc"));
    }

    private List<Long> orderIds(String json) {
        List<Long> ids = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject() && e.getAsJsonObject().has("orders")) e = e.getAsJsonObject().get("orders");
            if (e.isJsonObject()) for (String k : e.getAsJsonObject().keySet()) ids.add(Long.parseLong(k));
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.isJsonObject() ? x.getAsJsonObject().get("id").getAsLong() : x.getAsLong());
        } catch (RuntimeException ignored) {
        }
        return ids;
    }

    private Order order(Req r) throws Fail {
        Order o = orders.get(r.num("order_id"));
        if (o == null || o.uid != r.me.uid) throw new Fail(1062, "Order not found");
        return o;
    }

    private JsonObject orderJson(Order o) {
        return obj("id", o.id, "account_type", o.account_type, "option_id", o.option.get("id"), "pay_mode", o.pay_mode, "status", 0,
                "base_total_price", o.option.get("price"), "base_currency", "USD");
    }

    private Coupon addCoupon(long uid, int couponId) {
        Coupon c = new Coupon();
        c.id = a.nextId();
        for (JsonElement e : s.seed.getAsJsonArray("coupons")) if (e.getAsJsonObject().get("coupon_id").getAsInt() == couponId) c.def = e.getAsJsonObject();
        c.status = 1;
        c.expire_time = System.currentTimeMillis() + c.def.get("valid_days").getAsLong() * 86400000L;
        coupons.computeIfAbsent(uid, k -> new ArrayList<>()).add(c);
        return c;
    }

    private JsonObject couponResp(User u) {
        JsonArray list = new JsonArray();
        for (Coupon c : coupons.getOrDefault(u.uid, List.of())) {
            if (c.status == 2 || c.expire_time < System.currentTimeMillis()) continue;
            list.add(obj("id", c.id, "coupon_id", c.def.get("coupon_id"), "type", c.def.get("type"), "name", c.def.get("name"),
                    "diamond_amount", c.def.get("diamond_amount"), "status", c.status, "expire_time", c.expire_time));
        }
        return obj("coupons", list);
    }

    private JsonObject ads(Req r) {
        JsonObject ads = s.seed.getAsJsonObject("ads");
        int remain = ads.get("daily_times").getAsInt() - adViews.getOrDefault(r.me.uid + "/" + r.str("today"), 0);
        String token = adTokens.getOrDefault(r.me.uid, "");
        if (remain > 0 && token.isEmpty()) adTokens.put(r.me.uid, token = a.token());
        return obj("see_ad", obj("remain_times", remain, "token", token, "reward_coins", ads.get("reward_coins")));
    }

    private Lottery lotteryOf(long uid) {
        JsonObject def = s.seed.getAsJsonObject("lottery");
        return lottery.computeIfAbsent(uid, k -> {
            Lottery l = new Lottery();
            l.remain = def.get("draw_number").getAsInt();
            l.end = System.currentTimeMillis() + def.get("display_hours").getAsLong() * 3600000L;
            return l;
        });
    }

    private JsonObject prize(long id) {
        for (JsonElement e : s.seed.getAsJsonObject("lottery").getAsJsonArray("items")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** Lottery (type 1, while draws remain) and first charge (type 2): each draw's prize is drawn here by weight. */
    private JsonArray activities(User u) throws Fail {
        JsonArray out = new JsonArray();
        JsonObject def = s.seed.getAsJsonObject("lottery");
        Lottery l = lotteryOf(u.uid);
        if (l.participated) {
            while (l.won.size() < l.remain) {
                int total = 0, pick;
                for (JsonElement e : def.getAsJsonArray("items")) total += e.getAsJsonObject().get("weight").getAsInt();
                pick = random.nextInt(total);
                for (JsonElement e : def.getAsJsonArray("items")) {
                    pick -= e.getAsJsonObject().get("weight").getAsInt();
                    if (pick < 0) { l.won.add(new long[]{a.nextId(), e.getAsJsonObject().get("id").getAsLong()}); break; }
                }
            }
        }
        if (l.remain > 0 && (l.participated || l.end > System.currentTimeMillis())) {
            JsonArray won = new JsonArray();
            for (long[] w : l.won) won.add(obj("id", w[0], "won_lottery_item_id", w[1]));
            JsonArray items = new JsonArray();
            for (JsonElement e : def.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                items.add(obj("id", i.get("id"), "rank", i.get("rank"), "type", i.get("type"), "title", i.get("title"), "quantity", i.get("quantity"), "img_url", "", "desc", ""));
            }
            out.add(obj("type", 1, "lottery", obj("id", def.get("id"), "participated", l.participated, "remainDisplayTime", Math.max(0, l.end - System.currentTimeMillis()),
                    "draw_number", def.get("draw_number"), "draw_number_remain", l.remain, "won_items", won, "items", items,
                    "payment_option_vo", option(optionById(def.get("payment_option_id").getAsLong())))));
        }
        JsonObject fc = s.seed.getAsJsonObject("first_charge");
        out.add(obj("type", 2, "first_charge", obj("id", fc.get("id"), "option", option(optionById(fc.get("option_id").getAsLong())),
                "text_img_info", obj("img_url", fc.get("image_url"), "width", 300, "height", 120))));
        return out;
    }

    /** sys_notify/list: min_id gives newer notices, max_id older ones, page the newest first; each page in time order. */
    private Object noticeList(Req r) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) if (n.uid == r.me.uid) mine.add(n);
        List<Notice> sel = new ArrayList<>();
        long size = r.num("page_size") > 0 ? r.num("page_size") : 20;
        boolean more;
        if (r.p.containsKey("min_id")) {
            for (Notice n : mine) if (n.id > r.num("min_id")) sel.add(n);
            more = sel.size() > size;
            if (more) sel = sel.subList(0, (int) size);
        } else {
            long max = r.p.containsKey("max_id") ? r.num("max_id") : Long.MAX_VALUE;
            for (Notice n : mine) if (n.id < max) sel.add(n);
            long skip = r.p.containsKey("page") ? (Math.max(1, r.num("page")) - 1) * size : 0;
            int to = (int) Math.max(0, sel.size() - skip), from = (int) Math.max(0, to - size);
            more = from > 0;
            sel = sel.subList(from, to);
        }
        long readUpTo = noticesRead.getOrDefault(r.me.uid, 0L);
        for (Notice n : sel) readUpTo = Math.max(readUpTo, n.id);
        noticesRead.put(r.me.uid, readUpTo);
        JsonArray records = new JsonArray();
        for (Notice n : sel) records.add(obj("id", n.id, "uid", n.uid, "title", n.title, "content", n.content, "create_time", n.create_time, "type", 1));
        return obj("records", records, "has_more", more, "page", r.p.containsKey("page") ? r.num("page") : 1, "total", mine.size());
    }
}
