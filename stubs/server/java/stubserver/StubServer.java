/*
 * Stand-in for the app's backend: the REST API (RetrofitClient.baseUrl), the upload object store,
 * the H5 pages (RetrofitClient.h5Url) and the live-status websocket (RetrofitClient.socketUrl).
 * The real servers can't be had here. State is kept in memory, seeded from seed.json beside this
 * file. SMS codes are logged, not sent. Binds 127.0.0.1 only.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    static final int ERR = 1, NO_LOGIN = 10003, BAD_WATCH_PWD = 80026;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] PROFILE = {"nickname", "avatar", "birthday", "sex", "province", "city", "country"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Socket ws;
    private final ScheduledExecutorService ticker;
    private final String base;
    private final SecureRandom random = new SecureRandom();

    // content from the seed
    private final JSONObject seed;
    private final Map<Integer, JSONObject> lives = new LinkedHashMap<>(), themes = new LinkedHashMap<>(),
            articles = new LinkedHashMap<>(), doctors = new HashMap<>(), forms = new HashMap<>();
    private final Map<Integer, String> areaNames = new HashMap<>();
    private final Map<Integer, Integer> lastStatus = new HashMap<>();
    // users and their state
    private final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>(), images = new HashMap<>();
    private final Map<String, String[]> keys = new HashMap<>(); // upload AccessKeyId -> secret, security token, expiry
    private final Map<String, Set<String>> visitors = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();

    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> needLogin = new HashSet<>();

    static class User {
        int id;
        boolean isNew;
        String phone, password, registrationId, imToken;
        // nickname, avatar, birthday, sex, province, city, country, identity_status, type
        JSONObject p = new JSONObject(), identity, im;
        final Set<Integer> favor = new LinkedHashSet<>(), reserve = new LinkedHashSet<>(), subscribe = new LinkedHashSet<>(),
                themeFavor = new HashSet<>(), liked = new HashSet<>(), agreed = new HashSet<>(), verified = new HashSet<>();
        final Map<Integer, JSONObject> entries = new HashMap<>();
        final LinkedList<Integer> foot = new LinkedList<>();
        final Map<String, String> groups = new LinkedHashMap<>();
    }

    static class Req {
        String id;
        User user;
        final Map<String, String> q;

        Req(Map<String, String> q) {
            this.q = q;
        }

        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int d) {
            return s(k).matches("-?\\d{1,9}") ? Integer.parseInt(s(k)) : d;
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size() {
            return Math.max(1, i("size", 15));
        }
    }

    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Api {
        Object run(Req r) throws Exception;
    }

    /** Pushes live status changes to every open socket. */
    static class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket(int port) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            setReuseAddr(true);
        }

        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onMessage(WebSocket conn, String message) { }
        @Override public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                started.countDown();
            }
        }
        @Override public void onStart() {
            started.countDown();
        }
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. The websocket takes the next port (any free one for 0). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private StubServer(int port) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(bytes(in), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load();
        routes();
        http.start();
        ws = new Socket(port == 0 ? 0 : port + 1);
        ws.start();
        ws.started.await(10, TimeUnit.SECONDS);
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-ticker");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    public String baseUrl() {
        return base;
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + ws.getPort();
    }

    public String h5Url() {
        return base + "h5/";
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** What the user last sent for certification, and all feedback received. */
    public synchronized JSONObject identity(String phone) {
        return users.get(phone).identity;
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The push registration id the user's device last sent. */
    public synchronized String registrationId(String phone) {
        return users.get(phone).registrationId;
    }

    /** Moves a live's start to the given seconds from now (its length stays); the ticker then tells the sockets. */
    public synchronized void startIn(int liveId, long seconds) {
        JSONObject l = lives.get(liveId);
        l.put("_start", System.currentTimeMillis() + seconds * 1000);
        l.put("_end", l.getLongValue("_start") + l.getLongValue("minutes") * 60000);
    }

    public void stop() {
        ticker.shutdownNow();
        http.stop(0);
        pool.shutdown();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        System.out.println("stub server: baseUrl " + s.baseUrl() + "  socketUrl " + s.socketUrl() + "  h5Url " + s.h5Url());
    }

    // ---------------------------------------------------------------- seed, time, helpers

    private void load() {
        long now = System.currentTimeMillis();
        for (JSONObject l : list(seed, "lives")) {
            l.put("_start", now + l.getLongValue("start") * 1000);
            l.put("_end", l.getLongValue("_start") + l.getLongValue("minutes") * 60000);
            lives.put(l.getIntValue("id"), l);
            lastStatus.put(l.getIntValue("id"), status(l));
        }
        for (String k : new String[]{"themes", "articles", "doctors", "forms"}) {
            Map<Integer, JSONObject> into = k.equals("themes") ? themes : k.equals("articles") ? articles : k.equals("doctors") ? doctors : forms;
            list(seed, k).forEach(j -> into.put(j.getIntValue("id"), j));
        }
        for (JSONObject prov : list(seed, "areas")) {
            areaNames.put(prov.getInteger("id"), prov.getString("name"));
            for (JSONObject city : list(prov, "city")) {
                city.put("province_id", prov.getInteger("id"));
                areaNames.put(city.getInteger("id"), city.getString("name"));
                list(city, "area").forEach(a -> areaNames.put(a.getInteger("id"), a.getString("name")));
            }
        }
        for (JSONObject j : list(seed, "users")) {
            User u = newUser(j.getString("phone"));
            u.password = j.getString("password");
            u.p.putAll(j);
            u.p.put("avatar", url(j.getString("avatar")));
        }
    }

    static List<JSONObject> list(JSONObject j, String key) {
        return j.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private int status(JSONObject l) {
        long now = System.currentTimeMillis();
        return now < l.getLongValue("_start") ? 1 : now < l.getLongValue("_end") ? 2 : 3;
    }

    /** Each second: a live whose start or end time has passed is announced to every socket. */
    private synchronized void tick() {
        for (JSONObject l : lives.values()) {
            int id = l.getIntValue("id"), s = status(l);
            if (lastStatus.put(id, s) != s) {
                ws.broadcast(JSON.toJSONString(o("data", o("status", s, "live_id", id))));
            }
        }
    }

    static String time(long ms) {
        return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    /** Seed media paths are relative to this server. */
    private String url(String s) {
        return s == null ? "" : s.isEmpty() || s.contains("://") ? s : base + s;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            j.put((String) kv[i], kv[i + 1]);
        }
        return j;
    }

    /** The reply of a call whose result the app doesn't read. */
    static JSONObject ok(Object ignored) {
        return new JSONObject();
    }

    static JSONObject paged(List<?> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return o("current_page", page, "last_page", Math.max(1, (all.size() + size - 1) / size), "per_page", size,
                "total", all.size(), "data", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))));
    }

    static String nz(JSONObject j, String field) {
        return nz(j.getString(field));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean has(JSONObject j, String field, String keyword) {
        return nz(j, field).contains(keyword);
    }

    static JSONObject find(Map<Integer, JSONObject> m, int id, String what) {
        check(m.containsKey(id), what + "不存在");
        return m.get(id);
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Fail(ERR, message);
        }
    }

    private String token() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    // ---------------------------------------------------------------- users

    private User newUser(String phone) {
        User u = new User();
        u.id = usersById.size() + 1;
        u.phone = phone;
        u.p.put("nickname", "用户" + phone.substring(7));
        users.put(phone, u);
        usersById.put(u.id, u);
        return u;
    }

    static String phone(String p) {
        check(p.matches("1\\d{10}"), "请填写正确的手机号码");
        return p;
    }

    /** A code is good once, for the phone and one of the given types. */
    private void useCode(String phone, String code, String... types) {
        for (String t : types) {
            if (!code.isEmpty() && code.equals(codes.get(phone + "/" + t))) {
                codes.remove(phone + "/" + t);
                return;
            }
        }
        throw new Fail(ERR, "验证码错误");
    }

    static String password(String pwd, String confirm) {
        check(!pwd.isEmpty() && pwd.equals(confirm), pwd.isEmpty() ? "密码不能为空" : "两次输入密码不一致");
        return pwd;
    }

    private JSONObject login(User u) {
        String t = token();
        tokens.put(t, u);
        return o("token", o("access_token", t, "token_type", "Bearer"), "uid", u.id, "is_new", u.isNew ? 1 : 0);
    }

    private String area(User u, String level) {
        return areaNames.getOrDefault(u.p.getIntValue(level), "");
    }

    private JSONObject userInfo(User u) {
        String avatar = nz(u.p, "avatar");
        return o("id", "" + u.id, "phone", u.phone, "nickname", nz(u.p, "nickname"), "avatar", avatar,
                "avatar_name", avatar.isEmpty() ? "avatar_" + u.id + ".png" : avatar.substring(avatar.lastIndexOf('/') + 1),
                "sex", u.p.getIntValue("sex"), "birthday", nz(u.p, "birthday"),
                "identity_status", u.p.getIntValue("identity_status"), "type", u.p.getIntValue("type"));
    }

    private void setProfile(User u, Req r) {
        for (int k = 0; k < PROFILE.length; k++) {
            if (r.q.containsKey(PROFILE[k])) {
                u.p.put(PROFILE[k], k < 3 ? r.s(PROFILE[k]) : (Object) r.i(PROFILE[k], 0));
            }
        }
    }

    // ---------------------------------------------------------------- content rows

    private int reserveCount(JSONObject l) {
        int id = l.getIntValue("id");
        return l.getIntValue("reserve_count") + (int) users.values().stream().filter(u -> u.reserve.contains(id)).count();
    }

    private JSONObject liveRow(JSONObject l, User u) {
        int id = l.getIntValue("id"), s = status(l), form = l.getIntValue("entry_form_id");
        return o("id", id, "title", l.getString("title"), "img", url(l.getString("img")), "start_time", time(l.getLongValue("_start")),
                "live_status", s, "status", s, "play_count", l.getIntValue("play_count"), "reserve_count", reserveCount(l),
                "is_reserve", u != null && u.reserve.contains(id) ? 1 : 0, "is_favor", u != null && u.favor.contains(id) ? 1 : 0,
                "subscribe_status", s == 1 ? 1 : 0, "watch_type", l.getIntValue("watch_type"), "lcategory_id", l.getIntValue("lcategory_id"),
                "theme_id", l.getIntValue("theme_id"), "is_entry_form", form != 0 ? 1 : 0, "entry_form_id", form,
                "entry_form_name", forms.containsKey(form) ? forms.get(form).getString("name") : "",
                "entry_form_style", l.getIntValue("entry_form_style"), "entrance_money", "0");
    }

    private List<JSONObject> liveList(Predicate<JSONObject> p, Comparator<JSONObject> order, User u) {
        return lives.values().stream().filter(p).sorted(order).map(l -> liveRow(l, u)).collect(Collectors.toList());
    }

    /** Lives of the user's own lists, the last added first. */
    private List<JSONObject> liveIds(Collection<Integer> ids, String keyword, User u) {
        List<JSONObject> out = new ArrayList<>();
        ids.stream().map(lives::get).filter(l -> l != null && has(l, "title", keyword)).forEach(l -> out.add(0, liveRow(l, u)));
        return out;
    }

    static Comparator<JSONObject> by(String field) {
        return Comparator.comparingLong(l -> l.getLongValue(field));
    }

    static Predicate<JSONObject> inCategory(Req r) {
        int c = r.i("category_id", 0);
        return l -> c <= 0 || l.getIntValue("lcategory_id") == c;
    }

    /** Reserved lives that have not ended. */
    private List<JSONObject> reserved(User u, String keyword) {
        return liveList(l -> u.reserve.contains(l.getIntValue("id")) && status(l) < 3 && has(l, "title", keyword), by("_start"), u);
    }

    private JSONObject liveUrl(JSONObject l) {
        String stream = base + "oss/live/" + l.getIntValue("id");
        return o("rtmp", stream + ".flv", "http", stream + ".m3u8", "flv", stream + ".flv");
    }

    private JSONArray playback(JSONObject l) {
        JSONArray a = new JSONArray();
        if (status(l) == 3 && l.containsKey("playback")) {
            l.getJSONArray("playback").forEach(x -> a.add(url((String) x)));
        }
        return a;
    }

    private JSONObject liveDetail(JSONObject l, User u) {
        int id = l.getIntValue("id"), custom = l.getIntValue("custom_status");
        boolean open = l.getIntValue("watch_type") != 2 || u != null && u.verified.contains(id);
        JSONArray docs = new JSONArray(), sons = new JSONArray();
        for (Object x : l.getJSONArray("doctor")) {
            JSONObject doc = doctors.get((Integer) x);
            docs.add(o("id", x, "name", doc.getString("name"), "title", doc.getString("title"), "img", url(doc.getString("img"))));
        }
        lives.values().stream().filter(s -> s.getIntValue("parent") == id)
                .forEach(s -> sons.add(o("id", s.getIntValue("id"), "title", s.getString("title"), "img", url(s.getString("img")))));
        JSONObject d = liveRow(l, u);
        d.putAll(o("official_start_time", status(l) > 1 ? time(l.getLongValue("_start")) : "",
                "watch_password_verify", open && l.getIntValue("watch_type") == 2 ? 1 : 0,
                "is_disclaimer", l.getIntValue("is_disclaimer"), "agree_disclaimer", u != null && u.agreed.contains(id),
                "disclaimer_content", nz(l, "disclaimer_content"),
                "head_advertising_video_url", l.containsKey("ad") ? o("url", url(l.getString("ad"))) : null,
                "live_url", open && status(l) == 2 ? liveUrl(l) : null, "playback_url", open ? playback(l) : new JSONArray(),
                "online_count", l.getIntValue("_online"), "is_online_count", l.getIntValue("is_online_count"), "group", "" + id,
                "detail_title", nz(l, "detail_title"), "detail_content", nz(l, "detail_content"), "custom_title", nz(l, "custom_title"),
                "custom_content", custom == 3 ? url(nz(l, "custom_content")) : nz(l, "custom_content"), "custom_status", custom,
                "main_live_title", l.getString("title"), "doctor", docs, "son_live", sons));
        return d;
    }

    private JSONObject themeRow(JSONObject t, User u) {
        int id = t.getIntValue("id");
        return o("id", id, "name", t.getString("name"), "img", url(t.getString("img")), "tcategory_id", t.getIntValue("tcategory_id"),
                "update_count", lives.values().stream().filter(l -> l.getIntValue("theme_id") == id).count(),
                "subscribe_count", t.getIntValue("subscribe_count") + users.values().stream().filter(x -> x.subscribe.contains(id)).count(),
                "is_subscribe", u != null && u.subscribe.contains(id) ? 1 : 0);
    }

    private List<JSONObject> themeList(Predicate<JSONObject> p, User u) {
        return themes.values().stream().filter(p).map(t -> themeRow(t, u)).collect(Collectors.toList());
    }

    private List<JSONObject> subscribed(User u, String keyword) {
        List<JSONObject> out = themeList(t -> u.subscribe.contains(t.getIntValue("id")) && has(t, "name", keyword), u);
        List<Integer> order = new ArrayList<>(u.subscribe);
        out.sort(Comparator.comparingInt(t -> -order.indexOf(t.getIntValue("id"))));
        return out;
    }

    private JSONObject articleRow(JSONObject a, User u) {
        int id = a.getIntValue("id");
        return o("id", id, "title", a.getString("title"), "summary", a.getString("summary"), "img", url(a.getString("img")),
                "referral_img", url(a.getString("img")), "tag", a.getString("tag"), "create_time", a.getString("create_time"),
                "watch_count", a.getIntValue("watch_count"), "like_count", a.getIntValue("like_count"),
                "like", u != null && u.liked.contains(id) ? o("article_id", id) : null);
    }

    private List<JSONObject> articleList(Predicate<JSONObject> p, User u) {
        return articles.values().stream().filter(p).sorted(by("watch_count").reversed())
                .map(a -> articleRow(a, u)).collect(Collectors.toList());
    }

    private JSONObject count(String id, String field, int add) {
        JSONObject a = find(articles, Integer.parseInt(id), "文章");
        a.put(field, a.getIntValue(field) + add);
        return o(field, a.getIntValue(field));
    }

    private JSONArray banners(String kind) {
        JSONArray out = new JSONArray();
        for (JSONObject b : list(seed.getJSONObject("banners"), kind)) {
            int type = b.getIntValue("type");
            out.add(o("type", type, "img", url(b.getString("img")), "keyword", type == 1 ? url(b.getString("keyword")) : b.getString("keyword")));
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    private void on(String key, boolean login, Api api) {
        routes.put(key, api);
        if (login) {
            needLogin.add(key);
        }
    }

    private void routes() {
        // users and session
        on("GET api/user/verification_code", false, r -> {
            String phone = phone(r.s("mobile")), code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + r.s("type"), code);
            lastCodes.put(phone, code);
            System.out.println("[stub-server] SMS code for " + phone + " (type " + r.s("type") + "): " + code);
            return o("is_new", users.containsKey(phone) ? 0 : 1);
        });
        on("POST api/user/token", false, r -> {
            if (r.i("type", 0) == 2) {
                String phone = phone(r.s("phone"));
                useCode(phone, r.s("code"), "1");
                User u = users.get(phone);
                if (u == null) {
                    u = newUser(phone);
                    u.isNew = true;
                }
                return login(u);
            }
            User u = users.get(r.s("account"));
            check(r.i("type", 0) == 1 && u != null && u.password != null && u.password.equals(r.s("password")), "账号或密码错误");
            return login(u);
        });
        on("PUT api/user/reset_password", false, r -> {
            User u = users.get(r.s("phone"));
            check(u != null, "该手机号未注册");
            String pwd = password(r.s("password"), r.s("notarizePassword"));
            useCode(u.phone, r.s("verificationCode"), "2");
            return ok(u.password = pwd);
        });
        on("PUT api/user/change_password", true, r -> {
            check(r.user.password == null || r.user.password.equals(r.s("originalPassword")), "原密码错误");
            return ok(r.user.password = password(r.s("newPassword"), r.s("notarizePassword")));
        });
        on("PUT api/user/change_phone", true, r -> {
            String phone = phone(r.s("phone"));
            check(!users.containsKey(phone), "该手机号已被注册");
            useCode(phone, r.s("code"), "3", "4");
            users.remove(r.user.phone);
            users.put(r.user.phone = phone, r.user);
            return ok(phone);
        });
        on("GET api/user/info", true, r -> userInfo(r.user));
        on("PUT api/user/info", true, r -> {
            if (!r.s("password").isEmpty()) {
                r.user.password = password(r.s("password"), r.s("notarizePassword"));
            }
            setProfile(r.user, r);
            r.user.isNew = false;
            return userInfo(r.user);
        });
        on("GET api/user/material", true, r -> o("id", "" + r.user.id, "phone", r.user.phone, "nickname", nz(r.user.p, "nickname"),
                "avatar", nz(r.user.p, "avatar"), "sex", r.user.p.getIntValue("sex"), "birthday", nz(r.user.p, "birthday"),
                "province", area(r.user, "province"), "city", area(r.user, "city"), "country", area(r.user, "country")));
        on("PUT api/user/material", true, r -> {
            setProfile(r.user, r);
            return userInfo(r.user);
        });
        on("PUT api/user/avatar", true, r -> {
            check(!r.s("avatar").isEmpty(), "头像地址不能为空");
            r.user.p.put("avatar", r.s("avatar"));
            return userInfo(r.user);
        });
        on("GET api/user/address", true, r -> o("province", r.user.p.getIntValue("province"), "city", r.user.p.getIntValue("city"),
                "country", r.user.p.getIntValue("country"), "province_name", area(r.user, "province"),
                "city_name", area(r.user, "city"), "country_name", area(r.user, "country")));
        on("PUT api/user/registration_id", true, r -> ok(r.user.registrationId = r.s("registration_id")));
        on("POST api/user/identity_certify", true, r -> {
            String[][] required = {{}, {"hospital", "department", "title", "email"}, {"school", "specialty"}, {"hospital", "department"}, {}};
            int type = r.i("type", 0), status = r.user.p.getIntValue("identity_status");
            check(type >= 1 && type <= 4 && status == 0, status == 1 ? "认证正在审核中" : status == 2 ? "您已认证" : "认证类型错误");
            List<String> fields = new ArrayList<>(Arrays.asList("name", "phone"));
            Collections.addAll(fields, required[type]);
            check(fields.stream().noneMatch(f -> r.s(f).isEmpty()), "请先填写完整信息");
            (r.user.identity = new JSONObject()).putAll(r.q);
            r.user.p.put("type", type);
            r.user.p.put("identity_status", 1);
            return userInfo(r.user);
        });
        on("POST api/user/suggest_feedback", true, r -> {
            check(!r.s("content").isEmpty(), "请填写反馈内容");
            return ok(feedback.add(o("user_id", r.user.id, "content", r.s("content"), "phone", r.s("phone"), "imgs", r.s("imgs"))));
        });
        on("GET api/user/like_count", true, r -> o("reservation_count", reserved(r.user, "").size(),
                "subscribe_count", r.user.subscribe.size(), "favor_count", r.user.favor.size(), "trail_count", r.user.foot.size()));
        on("GET api/user/live_entry/{id}", true, r -> {
            JSONObject l = find(lives, Integer.parseInt(r.id), "直播");
            int form = l.getIntValue("entry_form_id");
            boolean in = r.user.entries.containsKey(l.getIntValue("id"));
            return o("is_entry_form", form != 0 ? 1 : 0, "entry_form_id", form, "entry_form_style", l.getIntValue("entry_form_style"),
                    "entry_status", in ? 1 : 0, "is_entry", form == 0 || in);
        });

        // banners, categories, area tree, doctors
        for (String kind : new String[]{"home", "live", "personal", "theme"}) {
            on("GET api/banner/" + kind + "_banners", false, r -> banners(kind));
        }
        on("GET api/category/home", false, r -> seed.getJSONArray("live_categories"));
        on("GET api/category/theme", false, r -> seed.getJSONArray("theme_categories"));
        on("GET api/common/province_city_area", false, r -> seed.getJSONArray("areas"));
        on("GET api/doctor/info", false, r -> {
            JSONObject d = find(doctors, r.i("doctor_id", 0), "讲师").clone();
            d.put("img", url(d.getString("img")));
            d.put("introduce", d.getString("introduce").replace("href='", "href='" + base));
            return o("doctor", d);
        });

        // lives
        on("GET api/live/recent", false, r -> paged(liveList(inCategory(r).and(l -> status(l) < 3), by("_start"), r.user), r.page(), r.size()));
        on("GET api/live/category_live", false, r -> o("recent_live", paged(liveList(inCategory(r).and(l -> status(l) < 3), by("_start"), r.user), 1, 15)));
        on("GET api/live/fiery", false, r -> paged(liveList(inCategory(r).and(l -> status(l) == 3), by("play_count").reversed(), r.user), r.page(), r.size()));
        on("GET api/live/recommend", false, r -> paged(liveList(inCategory(r).and(l -> l.getBooleanValue("recommend")), by("play_count").reversed(), r.user), r.page(), r.size()));
        on("GET api/live/search", false, r -> paged(liveList(l -> has(l, "title", r.s("keyword")), by("_start").reversed(), r.user), r.page(), r.size()));
        on("GET api/live/doctor", false, r -> paged(liveList(l -> l.getJSONArray("doctor").contains(r.i("doctor_id", 0)), by("_start").reversed(), null), r.page(), r.size()));
        on("GET api/live/theme", false, r -> new JSONArray(new ArrayList<>(liveList(l -> l.getIntValue("theme_id") == r.i("theme_id", 0), by("_start"), r.user))));
        on("GET api/live/detail", false, r -> liveDetail(find(lives, r.i("live_id", 0), "直播"), r.user));
        on("GET api/live/eligibility", true, r -> {
            JSONObject l = find(lives, r.i("live_id", 0), "直播");
            if (l.getIntValue("watch_type") == 2 && !l.getString("watch_password").equals(r.s("watch_password"))) {
                throw new Fail(BAD_WATCH_PWD, "观看密码错误");
            }
            r.user.verified.add(l.getIntValue("id"));
            return o("live_url", status(l) == 2 ? liveUrl(l) : null, "playback_url", playback(l));
        });
        on("POST api/live/disclaimer_record", true, r -> ok(r.user.agreed.add(find(lives, r.i("live_id", 0), "直播").getIntValue("id"))));
        on("POST api/live/favor", true, r -> ok(r.user.favor.add(find(lives, r.i("live_id", 0), "直播").getIntValue("id"))));
        on("DELETE api/live/favor", true, r -> ok(r.user.favor.remove(r.i("live_id", 0))));
        on("GET api/live/favor", true, r -> paged(liveIds(r.user.favor, "", r.user), r.page(), r.size()));
        on("GET api/live/search_favor", true, r -> paged(liveIds(r.user.favor, r.s("keyword"), r.user), r.page(), r.size()));
        on("POST api/live/reserve", true, r -> {
            JSONObject l = find(lives, r.i("live_id", 0), "直播");
            check(status(l) == 1, "预约已结束");
            r.user.reserve.add(l.getIntValue("id"));
            return o("reserve_count", reserveCount(l));
        });
        on("DELETE api/live/reserve", true, r -> ok(r.user.reserve.remove(r.i("live_id", 0))));
        on("GET api/live/user_reserve", true, r -> paged(reserved(r.user, ""), r.page(), r.size()));
        on("GET api/live/search_reserve", true, r -> paged(reserved(r.user, r.s("keyword")), r.page(), r.size()));
        on("POST api/live/user_watch_record", true, r -> {
            Integer id = find(lives, r.i("live_id", 0), "直播").getInteger("id");
            r.user.foot.remove(id);
            return ok(r.user.foot.add(id));
        });
        on("GET api/live/user_watch_record", true, r -> paged(liveIds(r.user.foot, "", r.user), r.page(), r.size()));
        on("DELETE api/live/user_watch_record", true, r -> {
            r.user.foot.clear();
            return ok(null);
        });
        on("POST api/data/watch_record", false, r -> {
            // entrance 1 enters the room (one more play), 2 leaves it
            JSONObject l = find(lives, r.i("content_id", 0), "直播");
            int in = r.i("entrance", 0) == 1 ? 1 : r.i("entrance", 0) == 2 ? -1 : 0;
            l.put("play_count", l.getIntValue("play_count") + Math.max(in, 0));
            l.put("_online", Math.max(0, l.getIntValue("_online") + in));
            return o("play_count", l.getIntValue("play_count"), "online_count", l.getIntValue("_online"));
        });
        on("POST api/record/live_theme", false, r -> {
            Set<String> v = visitors.computeIfAbsent(r.s("content_type") + "/" + r.s("content_id"), k -> new HashSet<>());
            v.add(r.s("facility_id"));
            return o("visitors", v.size());
        });

        // themes
        on("GET api/theme", false, r -> paged(themeList(t -> r.i("category", 0) <= 0 || t.getIntValue("tcategory_id") == r.i("category", 0), r.user), r.page(), r.size()));
        on("GET api/theme/search", false, r -> paged(themeList(t -> has(t, "name", r.s("keyword")), null), r.page(), r.size()));
        on("GET api/theme/detail", false, r -> {
            JSONObject t = find(themes, r.i("id", 0), "专题"), d = themeRow(t, r.user);
            d.put("description", t.getString("description"));
            d.put("is_favor", r.user != null && r.user.themeFavor.contains(t.getIntValue("id")) ? 1 : 0);
            return d;
        });
        on("POST api/theme/subscribe", true, r -> ok(r.user.subscribe.add(find(themes, r.i("id", 0), "专题").getIntValue("id"))));
        on("DELETE api/theme/cancel_subscribe", true, r -> ok(r.user.subscribe.remove(r.i("id", 0))));
        on("POST api/theme/favor", true, r -> ok(r.user.themeFavor.add(find(themes, r.i("id", 0), "专题").getIntValue("id"))));
        on("DELETE api/theme/cancel_favor", true, r -> ok(r.user.themeFavor.remove(r.i("id", 0))));
        on("GET api/theme/subscribe_theme", true, r -> paged(subscribed(r.user, ""), r.page(), r.size()));
        on("GET api/theme/search_subscribe", true, r -> paged(subscribed(r.user, r.s("keyword")), r.page(), r.size()));

        // articles
        on("GET api/articles/referral", false, r -> o("data", new JSONArray(new ArrayList<>(articleList(a -> a.getBooleanValue("referral"), null)))));
        on("GET api/articles/hot", false, r -> paged(articleList(a -> !a.getString("id").equals(r.s("article_id")), r.user), r.page(), r.size()));
        on("GET api/articles/search", false, r -> paged(articleList(a -> has(a, "title", r.s("keyword")), r.user), r.page(), r.size()));
        on("GET api/article/detail/{id}", false, r -> {
            JSONObject a = find(articles, Integer.parseInt(r.id), "文章"), d = articleRow(a, r.user);
            d.put("content", a.getString("content"));
            d.put("is_like", d.get("like") != null ? 1 : 0);
            return d;
        });
        on("PUT api/article/Watch_count/{id}", false, r -> count(r.id, "watch_count", 1));
        on("POST api/article/like/{id}", true, r -> count(r.id, "like_count", r.user.liked.add(find(articles, Integer.parseInt(r.id), "文章").getIntValue("id")) ? 1 : 0));
        on("DELETE api/article/cancel_like/{id}", true, r -> count(r.id, "like_count", r.user.liked.remove(Integer.valueOf(r.id)) ? -1 : 0));

        // IM
        on("POST api/im/user_token", true, r -> {
            if (r.user.imToken == null) {
                r.user.imToken = token();
            }
            return o("token", r.user.imToken, "user_id", "" + r.user.id);
        });
        on("POST api/im/user_sign", true, r -> o("user_id", "" + r.user.id, "sign", token()));
        on("PUT api/im/user_info", true, r -> r.user.im = o("id", "" + r.user.id, "name", r.s("name"), "avatar", r.s("avatar")));
        on("PUT api/im/join_group", true, r -> {
            r.user.groups.put(r.s("group_id"), r.s("group_name"));
            JSONArray a = new JSONArray();
            r.user.groups.forEach((k, v) -> a.add(o("group_id", k, "group_name", v)));
            return o("groups", a);
        });
        on("GET api/im/messages", true, r -> {
            // the chat room of a live is named by the live id
            List<JSONObject> rows = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JSONObject m : list(seed, "messages")) {
                User from = usersById.get(m.getIntValue("user"));
                if (m.getString("live_id").equals(r.s("temp_group_id")) && from != null) {
                    String content = JSON.toJSONString(o("content", m.getString("content"),
                            "user", o("id", "" + from.id, "name", nz(from.p, "nickname"), "portrait", nz(from.p, "avatar"))));
                    rows.add(o("msg_timestamp", "" + (now - m.getLongValue("ago") * 1000), "object_name", "RC:TxtMsg",
                            "from_user_id", "" + from.id, "target_id", r.s("temp_group_id"), "content", content));
                }
            }
            return paged(rows, r.page(), r.size());
        });

        // upload credentials for the object store below
        on("POST cms/file/upload_token", false, r -> {
            String id = "STS." + token(), secret = token(), sts = token();
            Instant expires = Instant.now().plusSeconds(3600);
            keys.put(id, new String[]{secret, sts, "" + expires.toEpochMilli()});
            return o("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", sts, "Expiration", expires.toString());
        });
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1), verb = ex.getRequestMethod();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("api/") || path.startsWith("cms/")) {
                // passwords come as a form body
                q.putAll(form(new String(bytes(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 200, "application/json;charset=utf-8", api(verb, path, q, ex.getRequestHeaders().getFirst("Authorization")));
            } else if (path.startsWith("oss/")) {
                store(ex, verb, path.substring(4));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                if ("POST".equals(verb)) {
                    q.putAll(form(new String(bytes(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                page(ex, path.startsWith("h5/") ? path.substring(3) : path, q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("" + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] api(String verb, String path, Map<String, String> q, String auth) {
        Req r = new Req(q);
        String key = verb + " " + path;
        if (path.matches(".*/\\d+")) {
            r.id = path.substring(path.lastIndexOf('/') + 1);
            key = key.substring(0, key.lastIndexOf('/')) + "/{id}";
        }
        Api api = routes.get(key);
        JSONObject env;
        synchronized (this) {
            try {
                if (api == null) {
                    throw new Fail(404, "no such api: " + key);
                }
                String t = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
                if (!t.isEmpty() && (r.user = tokens.get(t)) == null) {
                    throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
                }
                if (r.user == null && needLogin.contains(key)) {
                    throw new Fail(NO_LOGIN, "请先登录");
                }
                env = o("error_code", 0, "message", "success", "data", api.run(r));
            } catch (Fail f) {
                env = o("error_code", f.code, "message", f.getMessage(), "data", null);
            } catch (Exception e) {
                env = o("error_code", ERR, "message", "请求参数错误: " + e, "data", null);
            }
        }
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The object store. PUT oss/<key> takes the raw file, signed with credentials from upload_token:
     * headers Date, Content-Type, x-oss-security-token and Authorization "OSS <AccessKeyId>:<signature>", the
     * signature being base64 HMAC-SHA1 with the AccessKeySecret over
     * "PUT\n<Content-MD5>\n<Content-Type>\n<Date>\nx-oss-security-token:<SecurityToken>\n/<key>".
     * GET oss/<key> serves the file back.
     */
    private void store(HttpExchange ex, String verb, String key) throws Exception {
        // A PUT is judged only by its signature and the credentials' expiry. OSS also rejects a
        // request whose Date is about fifteen minutes or more off its clock, and nothing here
        // checks the Date.
        if ("PUT".equals(verb)) {
            com.sun.net.httpserver.Headers h = ex.getRequestHeaders();
            String auth = "" + h.getFirst("Authorization"), sts = h.getFirst("x-oss-security-token"), sig = auth.substring(auth.lastIndexOf(':') + 1);
            String[] k;
            synchronized (this) {
                k = auth.startsWith("OSS ") && auth.contains(":") ? keys.get(auth.substring(4, auth.lastIndexOf(':'))) : null;
            }
            boolean signed = false;
            if (k != null && k[1].equals(sts) && Long.parseLong(k[2]) > System.currentTimeMillis()) {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(k[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                // Only x-oss-security-token goes into the signed text here. A request that carries
                // other x-oss- headers therefore fails here, while OSS signs every x-oss- header,
                // lower-cased and sorted, at this place in the text.
                String text = "PUT\n" + nz(h.getFirst("Content-MD5")) + "\n" + nz(h.getFirst("Content-Type")) + "\n"
                        + nz(h.getFirst("Date")) + "\nx-oss-security-token:" + sts + "\n/" + key;
                signed = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).equals(sig);
            }
            // The body is stored as sent. Content-MD5 enters the signature but is never compared
            // with the body, unlike OSS, which rejects a body whose MD5 differs from that header.
            byte[] body = bytes(ex.getRequestBody());
            if (signed) {
                synchronized (this) {
                    objects.put(key, body);
                }
            }
            // Success answers with the app's JSON envelope and the stored file's URL. OSS answers
            // a successful upload with an empty body and an ETag header, and a failure with an XML
            // error document.
            send(ex, signed ? 200 : 403, "application/json;charset=utf-8", JSON.toJSONString(signed
                    ? o("error_code", 0, "message", "success", "data", o("url", base + "oss/" + key))
                    : o("error_code", 403, "message", "签名无效或凭证已过期", "data", null), SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b;
        synchronized (this) {
            b = objects.get(key);
        }
        // The type served here is guessed from the key's extension, while OSS serves back the
        // Content-Type that was given at upload.
        String type = key.matches("(?i).*\\.jpe?g") ? "image/jpeg" : key.matches("(?i).*\\.png") ? "image/png" : "application/octet-stream";
        send(ex, b == null ? 404 : 200, type, b == null ? new byte[0] : b);
    }

    /** A solid placeholder picture, its colour taken from the name. */
    private synchronized byte[] png(String name) throws IOException {
        byte[] b = images.get(name);
        if (b == null) {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 320, 180);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, b = out.toByteArray());
        }
        return b;
    }

    /** Plain HTML pages for the web views: the entry form, article and live pages, and the seed's pages. */
    private void page(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        String title = "", body;
        synchronized (this) {
            JSONObject a = articles.get(num(q.get("id"))), l = lives.get(num(q.getOrDefault("liveId", q.get("id"))));
            if (name.equals("form") && l != null) {
                // h5Url + form?id=<form>&liveId=<live>&client=android&token=<token>; submitting it enters the user
                title = "报名表";
                User u = tokens.get(q.getOrDefault("token", "").replaceFirst("^Bearer ", ""));
                if (u == null) {
                    body = "<p>请先登录</p>";
                } else if (q.containsKey("submit")) {
                    JSONObject answers = new JSONObject();
                    answers.putAll(q);
                    u.entries.put(l.getIntValue("id"), answers);
                    // tells the app through the JsBridge handler "submit", once the bridge is in the page
                    body = "<p>报名成功</p><script>function s(){WebViewJavascriptBridge.callHandler('submit','" + l.getIntValue("id")
                            + "',function(){})}window.WebViewJavascriptBridge?s():document.addEventListener('WebViewJavascriptBridgeReady',s)</script>";
                } else {
                    StringBuilder sb = new StringBuilder("<h3>" + l.getString("title") + "</h3><form method='post' action='form'>");
                    for (String k : new String[]{"id", "liveId", "token", "client"}) {
                        sb.append("<input type='hidden' name='").append(k).append("' value='").append(q.getOrDefault(k, "")).append("'>");
                    }
                    JSONObject f = forms.get(l.getIntValue("entry_form_id"));
                    List<Object> fields = f == null ? Collections.emptyList() : f.getJSONArray("fields");
                    for (int i = 0; i < fields.size(); i++) {
                        sb.append("<p>").append(fields.get(i)).append(" <input name='f").append(i).append("' required></p>");
                    }
                    body = sb.append("<button name='submit' value='1'>提交</button></form>").toString();
                }
            } else if (name.equals("news") && a != null) {
                title = a.getString("title");
                body = "<h3>" + title + "</h3><p>" + a.getString("create_time") + "</p>" + a.getString("content");
            } else if (name.equals("liveDetail") && l != null) {
                title = l.getString("title");
                body = "<h3>" + title + "</h3><p>" + time(l.getLongValue("_start")) + "</p>" + l.getString("detail_content");
            } else {
                body = seed.getJSONObject("pages").getString(name);
            }
        }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body>" + (body == null ? "<p>页面不存在</p>" : body) + "</body></html>").getBytes(StandardCharsets.UTF_8);
        send(ex, body == null ? 404 : 200, "text/html;charset=utf-8", html);
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static int num(String s) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
