/*
 * Stand-in of the app's backend, written for local runs and tests: the in-memory store. Content
 * (courses, questions, news, songs, scores, goods …) is read from backend-data.json; what requests
 * write (users, sessions, SMS codes, points, orders, …) lives here for the life of the server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    /** An SMS code stays valid this long. */
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final long DAY = 24 * 3600 * 1000L;

    /** A user as users/login returns it (field names are the JSON keys); transient fields are state. */
    static final class User {
        long id;
        String sessionId;
        String soleId;
        String username;
        String nickname;
        String realname = "";
        String head = "";
        String password = "";
        String sex = "";
        String brithday = "";
        String province = "";
        String city = "";
        String county = "";
        String school = "";
        String grade = "";
        int roleId = 1;
        String idnumber = "";
        String createtime;
        String lastTime;
        int groupId = 1;
        int status = 1;
        String email = "";
        String phonenumber = "";
        String headspace2 = "";
        String headspace3 = "";
        String headspace4 = "";
        String headspace5 = "";
        String wenResult = "";
        String setstore = "";
        String registertime;
        String majoredInType = "";
        String identityType = "";
        String identity = "";

        transient String qqOpenId;
        transient String weixinOpenId;
        transient String vipcode = "";
        transient String appVersion = "";
        transient String phoneModel = "";
        transient String channelNumber = "";
        transient int integral;
        transient int integralTotal;
        transient final List<Map<String, Object>> integralHistory = new ArrayList<>();
        /** VIP kind ("vip", "artVip", "examVip") → end of validity (millis). */
        transient final Map<String, Long> vipUntil = new HashMap<>();
        transient boolean spVip;
        transient boolean freeVipUsed;
        /** Bought package id → end of validity (millis). */
        transient final Map<String, Long> owned = new LinkedHashMap<>();
        /** "yyyy-MM-dd|taskKey" → times done that day. */
        transient final Map<String, Integer> taskDone = new HashMap<>();
        /** "yyyy-MM-dd|taskKey" of claimed rewards. */
        transient final Set<String> taskClaimed = new HashSet<>();
        /** Daily-task type → experience. */
        transient final Map<String, Integer> experience = new HashMap<>();
        transient final Set<String> unlockedTaskTypes = new HashSet<>();
        transient int replyCount;
        transient int musicAppreReplyCount;
        transient final Set<String> readMessages = new HashSet<>();
        transient final List<Map<String, Object>> vouchers = new ArrayList<>();
        transient Map<String, Object> consignee;
        transient final Set<String> loginDays = new HashSet<>();
        transient final Set<String> awardsTaken = new HashSet<>();
        /** Per-user state of one area, by name (see {@link #bag}). */
        private transient final Map<String, Object> bags = new HashMap<>();

        @SuppressWarnings("unchecked")
        <T> T bag(String name, java.util.function.Supplier<T> make) {
            return (T) bags.computeIfAbsent(name, k -> make.get());
        }

        boolean isVip(String kind) {
            Long until = vipUntil.get(kind);
            return until != null && until > System.currentTimeMillis();
        }
    }

    static final class Order {
        String orderNumber;
        long userId;
        /** "vip" or "course" */
        String kind;
        String itemId;
        String name;
        double sum;
        int days;
        String vipKind;
        boolean paid;
        String createTime;
        String payTime;
    }

    private static final class Session {
        final String id;
        final String soleId;
        Long userId;

        Session(String id, String soleId) {
            this.id = id;
            this.soleId = soleId;
        }
    }

    private static final class Sms {
        String code;
        String mark;
        long time;
    }

    final String base;
    final JsonObject data;
    final Random random = new Random();
    private long nextId = 1000;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    private final Map<String, Sms> sms = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final Map<String, JsonObject> dictionary = new LinkedHashMap<>();
    /** Uploaded files (avatars, question attachments), served under files/upload/. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private final Map<String, Object> states = new HashMap<>();

    /** Server-wide state of one area, by name, made on first use. */
    @SuppressWarnings("unchecked")
    <T> T state(String name, java.util.function.Supplier<T> make) {
        return (T) states.computeIfAbsent(name, k -> make.get());
    }

    Store(String base) {
        this.base = base;
        this.data = load();
        for (JsonElement e : list("sysDictionary")) {
            dictionary.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject());
        }
    }

    private static JsonObject load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend-data.json")) {
            if (in != null) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            return new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get("stubs/server/data/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json not readable", e);
        }
    }

    long newId() {
        return ++nextId;
    }

    // ----------------------------------------------------------------------- test readers

    /** The last SMS code "sent" to the phone (null when none). */
    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Ages the phone's SMS code past its lifetime. */
    public synchronized void expireSmsCode(String phone) {
        Sms s = sms.get(phone);
        if (s != null) {
            s.time -= CODE_LIFETIME + 1;
        }
    }

    /** For test code only: marks an order paid, as a payment service would; no HTTP path can. */
    public synchronized void markOrderPaid(String orderNumber) {
        for (Order o : orders) {
            if (o.orderNumber.equals(orderNumber) && !o.paid) {
                pay(o, BackendServer.now());
            }
        }
    }

    /** Number of the newest order (null when none). */
    public synchronized String lastOrderNumber() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1).orderNumber;
    }

    /** Changes a sysDictionary value, e.g. android_version to provoke the update dialog. */
    public synchronized void setDictionary(String key, String value) {
        JsonObject o = dictionary.get(key);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("key", key);
            dictionary.put(key, o);
        }
        o.addProperty("value", value);
    }

    /** As above, with the entry's flag (for android_version: 1 makes the update forced). */
    public synchronized void setDictionary(String key, String value, int flag) {
        setDictionary(key, value);
        dictionary.get(key).addProperty("flag", flag);
    }

    /** Points of the user with this phone number (-1 when there is none). */
    public synchronized int points(String phone) {
        User u = userByPhone(phone);
        return u == null ? -1 : u.integral;
    }

    /** For test code only (VIP purchase): gives the user with this phone number points, as tasks would. */
    public synchronized void givePoints(String phone, int n) {
        addPoints(userByPhone(phone), n, "测试");
    }

    // ----------------------------------------------------------------------- data

    JsonArray list(String key) {
        JsonElement e = data.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** A copy of the first item of list {@code key} whose {@code field} equals {@code value}. */
    JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            if (matches(e, field, value)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Like find, but a missing item answers error 1005. */
    JsonObject get(String key, String field, String value) {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new BackendServer.Fail("1005", "数据不存在");
        }
        return o;
    }

    /** Copies of the items of list {@code key} (optionally only those whose field equals value). */
    List<JsonObject> items(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (field == null || matches(e, field, value)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    List<JsonObject> items(String key) {
        return items(key, null, null);
    }

    /** Whether the item's {@code field} is there and equals {@code value}. */
    private static boolean matches(JsonElement e, String field, String value) {
        JsonElement f = e.getAsJsonObject().get(field);
        return f != null && !f.isJsonNull() && f.getAsString().equals(value);
    }

    List<JsonObject> dictionaryEntries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : dictionary.values()) {
            out.add(o.deepCopy());
        }
        return out;
    }

    String dictionary(String key) {
        JsonObject o = dictionary.get(key);
        return o == null || !o.has("value") ? "" : o.get("value").getAsString();
    }

    // ----------------------------------------------------------------------- users and sessions

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phonenumber) || phone.equals(u.username)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = newId();
        u.username = phone == null ? "u" + u.id : phone;
        u.phonenumber = phone == null ? "" : phone;
        u.nickname = "乐友" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : String.valueOf(u.id));
        u.createtime = u.registertime = u.lastTime = BackendServer.now();
        JsonObject d = data.getAsJsonObject("newUser");
        u.integral = u.integralTotal = d.get("integral").getAsInt();
        users.put(u.id, u);
        return u;
    }

    /** A session with no user yet (the SMS flows hand one out). */
    String anonymousSession(String soleId) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase(), soleId);
        sessions.put(s.id, s);
        return s.id;
    }

    /** Logs the user in on device soleId; sessions on other devices are replaced (→ 1003). */
    void login(User u, String soleId) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.userId != null && s.userId == u.id) {
                sessions.remove(s.id);
                if (!s.soleId.equals(soleId)) {
                    replaced.add(s.id);
                }
            }
        }
        String id = anonymousSession(soleId);
        sessions.get(id).userId = u.id;
        u.sessionId = id;
        u.soleId = soleId;
        u.lastTime = BackendServer.now();
        u.loginDays.add(BackendServer.today());
    }

    void logout(User u) {
        sessions.values().removeIf(s -> s.userId != null && s.userId == u.id);
    }

    boolean isReplaced(String sessionId) {
        return sessionId != null && replaced.contains(sessionId);
    }

    /** The user a request speaks for: its session, else its device (soleId), else a logged-in userId. */
    User resolve(Req q) {
        Session s = q.sessionId == null ? null : sessions.get(q.sessionId);
        if (s != null && s.userId != null) {
            return users.get(s.userId);
        }
        String sole = q.p("soleId");
        for (Session t : sessions.values()) {
            if (t.userId != null && !sole.isEmpty() && sole.equals(t.soleId)) {
                return users.get(t.userId);
            }
        }
        long uid = q.l("userId", q.l("uid", -1));
        for (Session t : sessions.values()) {
            if (t.userId != null && t.userId == uid) {
                return users.get(uid);
            }
        }
        return null;
    }

    // ----------------------------------------------------------------------- SMS codes

    String sendCode(String phone, String mark) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackendServer.Fail("1001", "请输入正确的手机号码");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.mark = mark;
        s.time = System.currentTimeMillis();
        sms.put(phone, s);
        System.out.println("[backend stand-in] SMS to " + phone + " (mark " + mark + "): code " + s.code);
        return s.code;
    }

    /** Checks the code: 10022 none sent, 10021 expired, 1002 wrong. */
    void checkCode(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null) {
            throw new BackendServer.Fail("10022", "验证码不存在，请重新发送验证码");
        }
        if (System.currentTimeMillis() - s.time > CODE_LIFETIME) {
            throw new BackendServer.Fail("10021", "验证码已失效");
        }
        if (!s.code.equals(code)) {
            throw new BackendServer.Fail("1002", "验证码不正确");
        }
    }

    /** Checks the code and uses it up. */
    void useCode(String phone, String code) {
        checkCode(phone, code);
        sms.remove(phone);
    }

    /** Keeps an uploaded file and gives its URL on the stand-in. */
    String upload(String name, byte[] bytes) {
        String file = newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(file, bytes);
        return base + "files/upload/" + file;
    }

    // ----------------------------------------------------------------------- points

    /** Points in; the history row (createTime "yyyy/MM/dd HH:mm:ss", integralType 1 in, 2 out) keeps what for. */
    void addPoints(User u, int n, String type) {
        u.integral += n;
        u.integralTotal += n;
        u.integralHistory.add(0, history(n, 1, type));
    }

    /** Spends points; not enough answers error 10002. */
    void spendPoints(User u, int n, String type) {
        if (n > u.integral) {
            throw new BackendServer.Fail("10002", "贡献值不足");
        }
        u.integral -= n;
        u.integralHistory.add(0, history(n, 2, type));
    }

    private static Map<String, Object> history(int n, int integralType, String what) {
        return BackendServer.map("createTime", BackendServer.now().replace('-', '/'), "integralCount", n,
                "integralType", integralType, "name", what);
    }

    // ----------------------------------------------------------------------- daily tasks

    /** Records one completion of daily task {@code key} for today. */
    void taskDone(User u, String key) {
        u.taskDone.merge(BackendServer.today() + "|" + key, 1, Integer::sum);
    }

    int taskCount(User u, String key) {
        return u.taskDone.getOrDefault(BackendServer.today() + "|" + key, 0);
    }

    // ----------------------------------------------------------------------- orders

    Order newOrder(User u, String kind, String itemId, String name, double sum, int days) {
        Order o = new Order();
        o.orderNumber = "NO" + System.currentTimeMillis() + (orders.size() + 1);
        o.userId = u.id;
        o.kind = kind;
        o.itemId = itemId;
        o.name = name;
        o.sum = sum;
        o.days = days;
        o.createTime = BackendServer.now();
        orders.add(o);
        return o;
    }

    /** Marks the order paid at {@code time} and gives its user what it buys. */
    void pay(Order o, String time) {
        o.paid = true;
        o.payTime = time;
        grant(o);
    }

    /** What a paid (or free) order gives its user. */
    void grant(Order o) {
        User u = users.get(o.userId);
        if ("vip".equals(o.kind)) {
            extend(u.vipUntil, o.vipKind, o.days);
        } else if ("series".equals(o.kind)) { // every package of the series
            for (JsonObject p : items("packages", "series", o.itemId)) {
                extend(u.owned, p.get("pacId").getAsString(), o.days);
            }
        } else {
            extend(u.owned, o.itemId, o.days);
        }
    }

    /** Extends the validity of {@code key} by {@code days} from now, or from its end when that is later. */
    static void extend(Map<String, Long> until, String key, int days) {
        until.put(key, Math.max(System.currentTimeMillis(), until.getOrDefault(key, 0L)) + days * DAY);
    }

    boolean owns(User u, String pacId) {
        Long until = u == null ? null : u.owned.get(pacId);
        return until != null && until > System.currentTimeMillis();
    }
}
