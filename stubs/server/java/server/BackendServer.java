// Replacement of the app's backend (the BShare server that Api/UserAction calls under /BShare/server.php/api):
// JDK HttpServer + Gson, state in memory, seeded at start from seed.json; SMS codes are only logged.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    static final String API = "/BShare/server.php/api";
    static final int PAGE = 10;
    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final JsonElement EMPTY = new JsonPrimitive(""), NOT_FOUND = new JsonPrimitive("404");
    static final String[] SURVEY = {"gender", "age", "industry", "position", "living", "travel", "education",
            "marriage", "income", "children", "shopping", "financial", "type"};

    public static class User {
        public int id;
        public String mobile = "", pwd = "", alias = "", img = "", age = "", gender = "", job = "", pay_pwd = "",
                name = "", alipay_account = "", is_submit = "0", open_id = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public Map<String, String> survey = new HashMap<>();
        public Map<String, Integer> shares = new HashMap<>(), clicks = new HashMap<>();
        public Set<String> rewarded = new HashSet<>(), collects = new LinkedHashSet<>();
        public List<Earning> earnings = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
    }

    public static class Mission {
        public String id, title, img = "", bannar_img = "", area = "", release = "", updated_at = "", province = "", city = "";
        public BigDecimal award = BigDecimal.ZERO;
        public int left;
    }

    public static class Goods {
        public String id, title, thumb = "", description = "", list_img = "";
        public BigDecimal price = BigDecimal.ZERO, shipping_fee = BigDecimal.ZERO;
        public int stock, sell_count;
    }

    public static class Cat {
        public String id, name;
        public List<Goods> goods = new ArrayList<>();
    }

    public static class Ad {
        public String id, position, link_id, img = "", link_type, created_at, updated_at;
    }

    public static class Version {
        public String title, value, file;
        public boolean on;
    }

    public static class About {
        public String category, id, title, value;
    }

    public static class Address {
        public String id, user_id, consignee, mobile, province = "", city = "", district = "", address, lng = "", lat = "",
                is_default, is_del = "0", created_at, updated_at;
    }

    public static class Earning {
        public String mission_id, time;
        public BigDecimal award;
    }

    public static class Withdrawal {
        public String money, status, time;
    }

    public static class Order {
        public String order_id, order_sn, goods_id, goods_title, goods_img, goods_price, shipping_fee, goods_count,
                order_amount, remark, order_status, consignee, mobile, address, created_at;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public List<User> users = new ArrayList<>();
    public List<Mission> missions = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Cat> categories = new ArrayList<>();
    public Version version;
    public List<About> about = new ArrayList<>();
    public Map<String, User> tokens = new HashMap<>();
    public Set<String> retired = new HashSet<>();
    public Map<String, String> codes = new HashMap<>();
    public Map<String, byte[]> uploads = new HashMap<>();
    public List<String[]> advices = new ArrayList<>();
    public int seq = 100;
    transient HttpServer http;
    transient Path dir;

    public static BackendServer start() throws IOException {
        return start("stubs/server/seed.json");
    }

    public static BackendServer start(String seedPath) throws IOException {
        return start(seedPath, 0);
    }

    static BackendServer start(String seedPath, int port) throws IOException {
        Path p = Paths.get(seedPath).toAbsolutePath();
        BackendServer s;
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            s = GSON.fromJson(r, BackendServer.class);
        }
        s.dir = p.getParent();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start("stubs/server/seed.json", args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return host() + API;
    }

    public void stop() {
        http.stop(0);
    }

    public String lastCode(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    String host() {
        return "http://127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String form = ex.getRequestHeaders().getFirst("Content-Type");
            if (form != null && form.startsWith("application/x-www-form-urlencoded")) q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String header = ex.getRequestHeaders().getFirst("ACCESSTOKEN");
            if (!q.containsKey("token") && header != null) q.put("token", header);
            if (path.equals(API + "/app/mdetail")) {
                try {
                    send(ex, 200, "text/html; charset=utf-8", mdetail(q).getBytes(StandardCharsets.UTF_8));
                } catch (Fail f) {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else if (path.startsWith(API + "/app/")) {
                String out;
                try {
                    JsonElement data = api(path.substring(API.length() + 5), q, ex);
                    out = data == NOT_FOUND ? null : envelope(1, "成功", data);
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), null);
                }
                if (out == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, uploads.get(path.substring(9)));
            } else if (version != null && path.equals("/download/" + version.file)) {
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(dir.resolve(version.file)));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static String envelope(int code, String msg, JsonElement data) {
        return "{\"code\":" + code + ",\"msg\":" + GSON.toJson(msg) + ",\"data\":" + (data == null ? "null" : GSON.toJson(data)) + "}";
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    // Reads multipart/form-data and returns the file part `name` as {extension, bytes} (bytes kept 1:1 in ISO-8859-1).
    static String[] filePart(HttpExchange ex, String contentType, String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(b.toByteArray(), StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"" + name + "\"")) continue;
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(part.substring(0, h));
            String ext = m.find() && m.group(1) != null ? m.group(1) : "";
            return new String[]{ext, part.substring(h + 4, Math.max(h + 4, part.length() - 2))};
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    static JsonObject pick(Object src, String... keys) {
        JsonObject all = GSON.toJsonTree(src).getAsJsonObject(), o = new JsonObject();
        for (String k : keys) o.add(k, all.get(k));
        return o;
    }

    static <T> JsonArray page(List<T> l, Map<String, String> q, Function<T, JsonElement> f) {
        int p = s(q, "page").isEmpty() ? 1 : Math.max(1, num(s(q, "page")));
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(l.size(), p * PAGE); i++) a.add(f.apply(l.get(i)));
        return a;
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static String s(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(0, "参数错误");
        }
    }

    static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(0, msg);
    }

    static void need(Map<String, String> q, String... keys) {
        for (String k : keys) check(!s(q, k).trim().isEmpty(), "请填写完整信息");
    }

    String url(String path) {
        return path != null && path.startsWith("/") ? host() + path : path;
    }

    User me(Map<String, String> q) {
        String t = s(q, "token");
        if (retired.contains(t)) throw new Fail(2, "您的账号在异地登录");
        User u = tokens.get(t);
        if (u == null) throw new Fail(0, "请先登录");
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    User newUser() {
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        users.add(u);
        return u;
    }

    void checkCode(String mobile, String type, String code) {
        check(!code.isEmpty() && code.equals(lastCode(mobile, type)), "验证码错误");
    }

    static void checkPay(User u, String pwd) {
        check(!u.pay_pwd.isEmpty(), "请先设置支付密码");
        check(u.pay_pwd.equals(pwd), "支付密码错误");
    }

    Mission mission(String id) {
        for (Mission m : missions) if (m.id.equals(id)) return m;
        throw new Fail(0, "任务不存在");
    }

    Goods goods(String id) {
        for (Cat c : categories) for (Goods g : c.goods) if (g.id.equals(id)) return g;
        throw new Fail(0, "商品不存在");
    }

    static List<Address> live(User u) {
        return u.addresses.stream().filter(a -> "0".equals(a.is_del)).collect(Collectors.toList());
    }

    static Address own(User u, String id) {
        for (Address a : live(u)) if (a.id.equals(id)) return a;
        throw new Fail(0, "地址不存在");
    }

    static JsonArray addresses(User u) {
        List<Address> l = live(u);
        l.sort(Comparator.comparing(a -> !"1".equals(a.is_default)));
        return GSON.toJsonTree(l).getAsJsonArray();
    }

    static void fill(Address a, Map<String, String> q) {
        a.consignee = s(q, "consignee");
        a.mobile = s(q, "mobile");
        a.address = s(q, "address");
        if (!s(q, "province").isEmpty()) a.province = q.get("province");
        if (!s(q, "city").isEmpty()) a.city = q.get("city");
        if (!s(q, "district").isEmpty()) a.district = q.get("district");
        a.updated_at = now();
    }

    // Sum of the user's earnings whose time starts with prefix ("" = all, "2024-05" = a month, "2024-05-06" = a day).
    static BigDecimal sum(User u, String prefix) {
        BigDecimal t = BigDecimal.ZERO;
        for (Earning e : u.earnings) if (e.time.startsWith(prefix)) t = t.add(e.award);
        return t;
    }

    static int total(Map<String, Integer> m) {
        return m.values().stream().mapToInt(Integer::intValue).sum();
    }

    static JsonObject totals(User u) {
        return obj("income", m(sum(u, "")), "share_count", "" + total(u.shares), "today", m(sum(u, LocalDate.now().toString())));
    }

    JsonObject profile(User u) {
        return obj("alias", u.alias, "img", url(u.img), "login", u.mobile, "age", u.age, "gender", u.gender, "job", u.job);
    }

    JsonObject login(User u) {
        for (Map.Entry<String, User> e : new ArrayList<>(tokens.entrySet()))
            if (e.getValue() == u) {
                tokens.remove(e.getKey());
                retired.add(e.getKey());
            }
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        Address d = live(u).stream().filter(a -> "1".equals(a.is_default)).findFirst().orElse(null);
        JsonObject addr = d == null ? new JsonObject() : pick(d, "id", "province", "city", "district", "address", "consignee", "mobile");
        return put(profile(u), "id", "" + u.id, "token", t, "is_pay", u.pay_pwd.isEmpty() ? "0" : "1", "name", u.name,
                "alipay_account", u.alipay_account, "is_submit", u.is_submit, "share_count", "" + total(u.shares),
                "click_count", "" + total(u.clicks), "income", m(sum(u, "")), "balance", m(u.balance), "initAddr", addr);
    }

    JsonObject mission(Mission m, User u) {
        int n = u == null ? 0 : u.shares.getOrDefault(m.id, 0);
        return obj("id", m.id, "title", m.title, "img", url(m.img), "left", "" + m.left, "award", m(m.award), "my_share", n,
                "my_award", m(m.award.multiply(BigDecimal.valueOf(n))), "status", n >= 2 ? "1" : "0",
                "is_collect", u != null && u.collects.contains(m.id) ? "1" : "0", "area", m.area, "release", m.release,
                "updated_at", m.updated_at);
    }

    JsonObject goods(Goods g) {
        return obj("id", g.id, "title", g.title, "thumb", url(g.thumb), "description", g.description, "price", m(g.price),
                "shipping_fee", g.shipping_fee.signum() == 0 ? "0" : m(g.shipping_fee), "stock", "" + g.stock, "sell_count", "" + g.sell_count, "list_img", url(g.list_img));
    }

    static void earn(User u, Mission m) {
        u.balance = u.balance.add(m.award);
        Earning e = new Earning();
        e.mission_id = m.id;
        e.award = m.award;
        e.time = now();
        u.earnings.add(e);
    }

    String mdetail(Map<String, String> q) {
        Mission m = mission(s(q, "mission_id"));
        for (User u : users) if (("" + u.id).equals(q.get("user_id"))) u.clicks.merge(m.id, 1, Integer::sum);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + m.title + "</title></head><body><h3>" + m.title
                + "</h3><img src=\"" + url(m.img) + "\" style=\"width:100%\"><p>投放区域:" + m.area + "</p><p>分享即赚 ¥" + m(m.award)
                + "</p>" + (q.containsKey("token") ? "<p><a href=\"getMoney\">领取奖励</a></p>" : "") + "</body></html>";
    }

    // ---------------------------------------------------------------- the calls

    JsonElement api(String action, Map<String, String> q, HttpExchange ex) throws IOException {
        switch (action) {
            case "code": {
                String mobile = s(q, "mobile"), type = s(q, "type");
                check(type.matches("[123]"), "参数错误");
                if (type.equals("1")) check(mobile.matches("\\d{11}") && byMobile(mobile) == null, "该手机号已注册或格式错误");
                else check(byMobile(mobile) != null, "该手机号未注册");
                String c = String.format("%06d", RND.nextInt(1000000));
                codes.put(mobile + "/" + type, c);
                System.out.println("SMS " + mobile + " " + c);
                return EMPTY;
            }
            case "register": {
                String mobile = s(q, "mobile");
                check(mobile.matches("\\d{11}"), "手机号格式错误");
                check(byMobile(mobile) == null, "该手机号已注册");
                checkCode(mobile, "1", s(q, "code"));
                check(s(q, "pwd").length() >= 6, "密码至少6位");
                User u = newUser();
                u.mobile = mobile;
                u.alias = mobile;
                u.pwd = s(q, "pwd");
                return EMPTY;
            }
            case "login": {
                User u = byMobile(s(q, "mobile"));
                check(u != null, "该手机号未注册");
                check(u.pwd.equals(s(q, "pwd")), "密码错误");
                return login(u);
            }
            case "wxlogin": {
                String open = s(q, "open_id");
                check(!open.isEmpty(), "参数错误");
                User u = users.stream().filter(x -> open.equals(x.open_id)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.open_id = open;
                    u.alias = s(q, "alias");
                    u.img = s(q, "img");
                }
                return login(u);
            }
            case "forgot": {
                User u;
                if (s(q, "type").equals("1")) {
                    u = me(q);
                    check(u.pwd.equals(s(q, "oldpwd")), "原密码错误");
                } else {
                    u = byMobile(s(q, "mobile"));
                    check(u != null, "该手机号未注册");
                    checkCode(u.mobile, "2", s(q, "code"));
                }
                check(s(q, "pwd").length() >= 6, "密码至少6位");
                u.pwd = s(q, "pwd");
                return EMPTY;
            }
            case "update": {
                User u = me(q);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/form-data")) {
                    String[] f = filePart(ex, ct, "img");
                    check(f != null && !f[1].isEmpty(), "请选择图片");
                    String name = "img" + (seq++) + f[0];
                    uploads.put(name, f[1].getBytes(StandardCharsets.ISO_8859_1));
                    u.img = host() + "/uploads/" + name;
                } else {
                    if (q.containsKey("alias")) u.alias = q.get("alias");
                    if (q.containsKey("gender")) u.gender = q.get("gender");
                    if (q.containsKey("age")) u.age = q.get("age");
                    if (q.containsKey("job")) u.job = q.get("job");
                }
                return profile(u);
            }
            case "paypwd": {
                User u = me(q);
                check(s(q, "pay_pwd").matches("\\d{6}"), "支付密码必须为6位数字");
                if (s(q, "type").equals("1")) check(!u.pay_pwd.isEmpty() && u.pay_pwd.equals(s(q, "oldpwd")), "原支付密码错误");
                else checkCode(u.mobile, "3", s(q, "code"));
                u.pay_pwd = s(q, "pay_pwd");
                return EMPTY;
            }
            case "bindingAlipay": {
                User u = me(q);
                need(q, "name", "alipay_account");
                checkCode(u.mobile, "2", s(q, "code"));
                u.name = s(q, "name");
                u.alipay_account = s(q, "alipay_account");
                return EMPTY;
            }
            case "submit": {
                User u = me(q);
                if (q.containsKey("goods_id")) return buy(u, q);
                need(q, SURVEY);
                for (String k : SURVEY) u.survey.put(k, q.get(k));
                u.is_submit = "1";
                return EMPTY;
            }
            case "addlist":
                return addresses(me(q));
            case "addcreate": {
                User u = me(q);
                need(q, "consignee", "mobile", "province", "city", "district", "address");
                Address a = new Address();
                a.id = "" + (seq++);
                a.user_id = "" + u.id;
                a.is_default = live(u).stream().anyMatch(x -> "1".equals(x.is_default)) ? "0" : "1";
                a.created_at = now();
                fill(a, q);
                u.addresses.add(a);
                return addresses(u);
            }
            case "addedit": {
                User u = me(q);
                Address a = own(u, s(q, "address_id"));
                need(q, "consignee", "mobile", "address");
                fill(a, q);
                return addresses(u);
            }
            case "adddelete": {
                User u = me(q);
                Address a = own(u, s(q, "address_id"));
                a.is_del = "1";
                if ("1".equals(a.is_default)) {
                    a.is_default = "0";
                    live(u).stream().findFirst().ifPresent(x -> x.is_default = "1");
                }
                return addresses(u);
            }
            case "adddefult": {
                User u = me(q);
                Address a = own(u, s(q, "address_id"));
                for (Address x : u.addresses) x.is_default = x == a ? "1" : "0";
                return addresses(u);
            }
            case "mission": {
                User u = tokens.get(s(q, "token"));
                String pr = s(q, "province"), ci = s(q, "city");
                List<Mission> l = missions.stream()
                        .filter(m -> m.province.isEmpty() || m.province.equals(pr) && (m.city.isEmpty() || m.city.equals(ci)))
                        .sorted(Comparator.comparing((Mission m) -> m.updated_at).thenComparing(m -> num(m.id)).reversed())
                        .collect(Collectors.toList());
                JsonArray ad = new JsonArray();
                for (Mission m : l) if (!m.bannar_img.isEmpty()) ad.add(put(mission(m, u), "bannar_img", url(m.bannar_img)));
                return obj("ad_list", ad, "mission_list", page(l, q, m -> mission(m, u)));
            }
            case "share": {
                User u = me(q);
                Mission m = mission(s(q, "mission_id"));
                if (s(q, "type").equals("2")) {
                    int n = u.shares.getOrDefault(m.id, 0);
                    check(n < 2, "已分享2次");
                    check(m.left > 0, "任务已结束");
                    u.shares.put(m.id, n + 1);
                    m.left--;
                } else {
                    check(s(q, "type").equals("1"), "参数错误");
                    check(u.rewarded.add(m.id), "已领取过奖励");
                }
                earn(u, m);
                return obj("balance", m(u.balance));
            }
            case "collect":
            case "collectdel": {
                User u = me(q);
                Mission m = mission(s(q, "object_id"));
                if (action.equals("collect")) u.collects.add(m.id);
                else u.collects.remove(m.id);
                return EMPTY;
            }
            case "collectlist": {
                User u = me(q);
                JsonArray a = new JsonArray();
                for (Mission m : missions) if (u.collects.contains(m.id)) a.add(mission(m, u));
                return a;
            }
            case "income": {
                User u = me(q);
                JsonArray days = new JsonArray(), money = new JsonArray();
                for (int i = 6; i >= 0; i--) {
                    LocalDate d = LocalDate.now().minusDays(i);
                    days.add("" + d.getDayOfMonth());
                    money.add(sum(u, d.toString()).floatValue());
                }
                long count = u.earnings.stream().map(e -> e.mission_id).distinct().count();
                return obj("income", m(sum(u, "")), "balance", m(u.balance), "today", m(sum(u, LocalDate.now().toString())),
                        "mission_count", "" + count, "click_count", "" + total(u.clicks), "days", days, "money", money);
            }
            case "inmlist": {
                User u = me(q);
                List<String> months = u.earnings.stream().map(e -> e.time.substring(0, 7)).distinct()
                        .sorted(Comparator.reverseOrder()).collect(Collectors.toList());
                return put(totals(u), "list", page(months, q, mo -> obj("month", mo, "award", m(sum(u, mo)))));
            }
            case "inlist": {
                User u = me(q);
                String prefix = s(q, "month").isEmpty() ? LocalDate.now().toString() : s(q, "month");
                Set<String> ids = new LinkedHashSet<>();
                for (Earning e : rev(u.earnings)) if (e.time.startsWith(prefix)) ids.add(e.mission_id);
                List<Mission> l = new ArrayList<>();
                for (String id : ids) l.add(mission(id));
                return put(totals(u), "list", page(l, q, m -> put(mission(m, u), "click_count", "" + u.clicks.getOrDefault(m.id, 0))));
            }
            case "rank": {
                User u = me(q);
                List<User> l = new ArrayList<>(users);
                l.sort(Comparator.comparing((User x) -> sum(x, "")).reversed().thenComparingInt(x -> x.id));
                return obj("self", "" + (l.indexOf(u) + 1),
                        "data", page(l, q, x -> obj("id", "" + x.id, "img", url(x.img), "alias", x.alias, "income", m(sum(x, "")))));
            }
            case "extract": {
                User u = me(q);
                checkPay(u, s(q, "pwd"));
                check(!u.alipay_account.isEmpty(), "请先绑定支付宝");
                BigDecimal v;
                try {
                    v = new BigDecimal(s(q, "money").trim());
                } catch (NumberFormatException e) {
                    throw new Fail(0, "提现金额错误");
                }
                check(v.signum() > 0 && v.scale() <= 2, "提现金额错误");
                check(v.compareTo(u.balance) <= 0, "余额不足");
                u.balance = u.balance.subtract(v);
                Withdrawal w = new Withdrawal();
                w.money = m(v);
                w.status = "0";
                w.time = now();
                u.withdrawals.add(w);
                return obj("balance", m(u.balance));
            }
            case "outlist": {
                User u = me(q);
                BigDecimal t = BigDecimal.ZERO;
                for (Withdrawal w : u.withdrawals) t = t.add(new BigDecimal(w.money));
                return obj("money", m(t), "list", page(rev(u.withdrawals), q, GSON::toJsonTree));
            }
            case "category": {
                JsonArray ad = new JsonArray(), cat = new JsonArray();
                for (Ad a : ads) ad.add(put(GSON.toJsonTree(a).getAsJsonObject(), "img", url(a.img)));
                for (Cat c : categories) {
                    JsonArray g = new JsonArray();
                    for (Goods x : c.goods) g.add(obj("id", x.id, "title", x.title, "thumb", url(x.thumb)));
                    cat.add(obj("id", c.id, "name", c.name, "goods", g));
                }
                return obj("ad", ad, "cat", cat);
            }
            case "goods": {
                Cat c = categories.stream().filter(x -> x.id.equals(q.get("cat_id"))).findFirst().orElseThrow(() -> new Fail(0, "分类不存在"));
                JsonArray a = new JsonArray();
                for (Goods g : c.goods) a.add(goods(g));
                return a;
            }
            case "gdetail":
                return goods(goods(s(q, "goods_id")));
            case "orders": {
                User u = me(q);
                List<Order> l = rev(u.orders);
                l.removeIf(o -> !o.order_status.equals(s(q, "status")));
                return page(l, q, o -> pick(o, "order_id", "goods_title", "order_sn", "goods_img", "shipping_fee", "goods_count", "order_amount"));
            }
            case "detail": {
                User u = me(q);
                for (Order o : u.orders) if (o.order_id.equals(q.get("order_id"))) return GSON.toJsonTree(o);
                throw new Fail(0, "订单不存在");
            }
            case "version": {
                JsonArray a = new JsonArray();
                a.add(obj("title", version.title, "value", version.value, "on", version.on, "extra", host() + "/download/" + version.file));
                return a;
            }
            case "about":
                return GSON.toJsonTree(about);
            case "advise": {
                User u = me(q);
                need(q, "content");
                advices.add(new String[]{"" + u.id, q.get("content"), now()});
                return EMPTY;
            }
            default:
                return NOT_FOUND;
        }
    }

    JsonElement buy(User u, Map<String, String> q) {
        Goods g = goods(s(q, "goods_id"));
        int n = num(s(q, "goods_count"));
        check(n >= 1, "购买数量错误");
        check(n <= g.stock, "库存不足");
        checkPay(u, s(q, "pay_pwd"));
        Address a = own(u, s(q, "shipping_id"));
        BigDecimal amount = g.price.multiply(BigDecimal.valueOf(n)).add(g.shipping_fee);
        check(amount.compareTo(u.balance) <= 0, "余额不足");
        u.balance = u.balance.subtract(amount);
        g.stock -= n;
        g.sell_count += n;
        Order o = new Order();
        o.order_id = "" + (seq++);
        o.order_sn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", RND.nextInt(10000));
        o.goods_id = g.id;
        o.goods_title = g.title;
        o.goods_img = url(g.thumb);
        o.goods_price = m(g.price);
        o.shipping_fee = m(g.shipping_fee);
        o.goods_count = "" + n;
        o.order_amount = m(amount);
        o.remark = s(q, "remark");
        o.order_status = "1";
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.address = a.province + a.city + a.district + a.address;
        o.created_at = now();
        u.orders.add(o);
        return obj("balance", m(u.balance));
    }
}
