/*
 * Every request under /api/ goes through handle, which reads the body and then, holding the
 * server's lock, either returns a stored file as it is or asks route for a {msg, data} pair and
 * wraps it as {code, msg, data}; a thrown Fail becomes its own status and message, and any other
 * runtime error becomes a 500. route accepts the four pre-login calls only with the fixed client
 * Basic header and passes them to account, while every other call needs a Bearer token that a
 * login put into tokens. Users, tokens, SMS codes, orders, tasks and uploaded files live only in
 * memory; stores, cabinets, packages, fault types and the version entry are read from seed.json on
 * each lookup, and batteries are copied from it once at start. A battery moves from a cabinet to a
 * user in two steps: newTask reserves it and poll moves it. Pay calls only create orders, and
 * notifyPaid later applies a paid order to the user's deposit or package time.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, no part of the app: answers every call of
 * com.jalmevia.charging.net.NetworkInterface under /api/ from in-memory state seeded by seed.json.
 * Payment is a billing service and is not rebuilt: a pay call answers with the order number in
 * each field the app hands to the payment SDK, and only {@link #notifyPaid(String)} marks an order
 * paid. The cabinet is a plain stand-in that finishes a task on its second poll.
 */
public class StubServer {
    static final String CLIENT_AUTH = "Basic Y2hhcmdpbmc6Y2hhcmdpbmc=";
    static final String PREFIX = "/api/";
    static final String EXPIRED = "登录超时，请重新登录";
    // A battery at or above this SOC counts as charged.
    static final int CHARGED_SOC = 90;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        String phone, password, realName = "", batterySN = "";
        String depositStatus = "0", depositPaid = "", depositTime = "";
        boolean verified;
        long packageEnd;
        List<Map<String, Object>> depositRecords = new ArrayList<>(), packageRecords = new ArrayList<>();
    }

    static class Order {
        String orderNo, phone, type, packageId, amount, payType;
        boolean paid;
    }

    static class Task {
        String taskNo, phone, cabinetSN, kind, batteryCode, state = "1";
        int polls;
    }

    static class Battery {
        String code, cabinetSN, ratedVoltage, ratedCapacity, voltage;
        int soc;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, Battery> batteries = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int serial;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Battery b : GSON.fromJson(seed.get("batteries"), Battery[].class)) {
            batteries.put(b.code, b);
        }
        JsonObject version = seed.getAsJsonObject("version");
        files.put("download/" + str(version, "apkName"), str(version, "versionName").getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening on port " + server.port() + ", base URL " + server.baseUrl());
    }

    /**
     * The payment service's notice that an order was paid. Returns false for an unknown or already
     * paid order.
     */
    public synchronized boolean notifyPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        User u = users.get(order.phone);
        if (u == null) {
            return true;
        }
        String now = now();
        if ("0".equals(order.type)) {
            u.depositStatus = "1";
            u.depositPaid = order.amount;
            u.depositTime = now;
            u.depositRecords.add(0, map("orderNo", orderNo, "amount", order.amount, "payType", order.payType,
                    "status", "已支付", "orderTime", now));
        } else {
            JsonObject p = pkg(order.packageId);
            long days = Long.parseLong(str(p, "days"));
            u.packageEnd = Math.max(System.currentTimeMillis(), u.packageEnd) + days * 24 * 3600 * 1000;
            u.packageRecords.add(0, map("orderNo", orderNo, "packageName", str(p, "packageName"),
                    "packagePrice", order.amount, "payType", order.payType, "orderTime", now));
        }
        System.out.println("[stub] order " + orderNo + " paid");
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (files.containsKey(path)) {
                    out = files.get(path);
                    type = URLConnection.guessContentTypeFromName(path);
                    type = type == null ? "application/octet-stream" : type;
                } else {
                    out = json(map("code", 200, "msg", "成功", "data", null), route(ex, path, body));
                }
            }
        } catch (Fail f) {
            status = f.status;
            out = json(map("code", f.status, "msg", f.getMessage()), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = json(map("code", 500, "msg", "服务器错误"), null);
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Returns {msg, data} for the call at path; failures throw Fail.
     */
    private Object[] route(HttpExchange ex, String path, byte[] raw) {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        boolean preLogin = path.equals("user/login") || path.equals("user/register")
                || path.equals("user/smsCode") || path.equals("user/forgetPassword");
        JsonObject body = new JsonObject();
        if (raw.length > 0 && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (preLogin) {
            if (!CLIENT_AUTH.equals(auth)) {
                throw new Fail(401, "客户端认证失败");
            }
            return account(path, body);
        }
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : "";
        User u = users.get(tokens.get(token));
        if (u == null) {
            throw new Fail(401, EXPIRED);
        }
        long nowMs = System.currentTimeMillis();
        switch (path) {
            case "user/logout":
                tokens.remove(token);
                return ok("退出登录成功", null);
            case "user/delete":
                users.remove(u.phone);
                tokens.values().removeIf(u.phone::equals);
                return ok("账号已注销", null);
            case "user/info":
                return ok("成功", map("account", u.phone, "realName", u.realName, "verify", u.verified));
            case "user/verify":
                return ok("成功", u.verified);
            case "user/realNameAuth":
                if (str(body, "realName").isEmpty() || str(body, "idCard").isEmpty()) {
                    throw new Fail(400, "请填写姓名和身份证号");
                }
                u.realName = str(body, "realName");
                u.verified = true;
                return ok("实名认证成功", null);
            case "cabinet/list":
                return ok("成功", cabinets(body));
            case "cabinet/store":
                return ok("成功", store(body));
            case "pay/mineAsset":
                boolean held = "1".equals(u.depositStatus) || "2".equals(u.depositStatus);
                return ok("成功", map("amount", held ? u.depositPaid : "0.00", "status", u.depositStatus,
                        "depositAmount", str(seed, "deposit"), "orderTime", u.depositTime));
            case "pay/wxPay":
            case "pay/alipay":
                return ok("下单成功", payOrder(u, path.equals("pay/wxPay"), body));
            case "pay/alipayRefund":
                if (!"1".equals(u.depositStatus)) {
                    throw new Fail(400, "没有可退的押金");
                }
                u.depositStatus = "2";
                if (!u.depositRecords.isEmpty()) {
                    u.depositRecords.get(0).put("status", "已申请退款");
                }
                return ok("退押金申请已提交", null);
            case "pay/verifyOrder":
                return ok("成功", map("canDeposit", "0".equals(u.depositStatus), "canPackage", u.packageEnd <= nowMs));
            case "pay/packages":
                List<Object> list = new ArrayList<>();
                for (JsonElement p : seed.getAsJsonArray("packages")) {
                    JsonObject o = p.getAsJsonObject();
                    list.add(map("packageId", str(o, "packageId"), "packageName", str(o, "packageName"),
                            "packageDesc", str(o, "packageDesc"), "packagePrice", str(o, "packagePrice")));
                }
                return ok("成功", list);
            case "pay/packageRecord":
                return ok("成功", u.packageRecords);
            case "pay/depositRecord":
                return ok("成功", u.depositRecords);
            case "exchange/userInfo":
                return ok("成功", map("batterySN", u.batterySN));
            case "exchange/battery":
                Battery b = batteries.get(u.batterySN);
                if (b == null) {
                    return ok("暂无电池", null);
                }
                return ok("成功", map("BatteryCode", b.code, "RatedVoltage", b.ratedVoltage,
                        "RatedCapbility", b.ratedCapacity, "Voltage", b.voltage, "SOC", String.valueOf(b.soc)));
            case "exchange/fetch":
            case "exchange/request":
            case "exchange/return":
                return ok("指令已下发", map("taskNo", newTask(u, path.substring(9), str(body, "cabinetSN"))));
            case "exchange/task":
                return ok("成功", poll(u, str(body, "taskNo")));
            case "repair/glitchType":
                List<Object> types = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("faultTypes")) {
                    JsonObject t = e.getAsJsonObject();
                    types.add(map("parentFaultType", map("type", str(t, "type"), "name", str(t, "name")),
                            "subFaultTypeList", t.get("subs")));
                }
                return ok("成功", types);
            case "repair/cabinetReport":
                if (str(body, "code").trim().isEmpty()) {
                    throw new Fail(400, "请输入设备编码");
                }
                body.addProperty("account", u.phone);
                body.addProperty("time", now());
                System.out.println("[stub] fault report " + body);
                return ok("上报成功", null);
            case "file/upload":
                return ok("上传成功", upload(ex.getRequestHeaders().getFirst("Content-Type"), raw));
            case "app/iterationGet":
                JsonObject v = seed.getAsJsonObject("version");
                return ok("成功", map("versionCode", str(v, "versionCode"), "versionName", str(v, "versionName"),
                        "intro", str(v, "intro"), "androidUrl", baseUrl() + "download/" + str(v, "apkName")));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private Object[] account(String path, JsonObject body) {
        String phone = str(body, "username");
        User u = users.get(phone);
        switch (path) {
            case "user/register":
                if (!seed.getAsJsonArray("companyCodes").contains(body.get("code"))) {
                    throw new Fail(400, "企业代码不存在");
                }
                if (u != null) {
                    throw new Fail(400, "该手机号已注册");
                }
                u = new User();
                u.phone = phone;
                u.password = str(body, "password");
                users.put(phone, u);
                return ok("注册成功", null);
            case "user/smsCode":
                if (u == null) {
                    throw new Fail(400, "该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[stub] SMS code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            case "user/forgetPassword":
                if (u == null || !str(body, "smscode").equals(smsCodes.get(phone))) {
                    throw new Fail(400, "验证码错误");
                }
                smsCodes.remove(phone);
                u.password = str(body, "password");
                return ok("密码重置成功", null);
            default:
                if (u == null || !u.password.equals(str(body, "password"))) {
                    throw new Fail(400, "账号或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, phone);
                return ok("登录成功", token);
        }
    }

    private List<Object> cabinets(JsonObject body) {
        double lat = body.get("latitude").getAsDouble(), lng = body.get("longitude").getAsDouble();
        List<Object[]> near = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("cabinets")) {
            JsonObject c = e.getAsJsonObject();
            double d = km(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
            if (d <= seed.get("radiusKm").getAsDouble()) {
                near.add(new Object[]{d, c});
            }
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] n : near) {
            JsonObject c = (JsonObject) n[1], s = store(str(c, "storeId"));
            list.add(map("id", str(s, "id"), "storeName", str(s, "storeName"), "cityCode", str(s, "cityCode"),
                    "latitude", str(c, "latitude"), "longitude", str(c, "longitude")));
        }
        return list;
    }

    private Map<String, Object> store(JsonObject body) {
        JsonObject s = store(str(body, "storeId"));
        if (s == null) {
            throw new Fail(400, "门店不存在");
        }
        double d = km(body.get("latitude").getAsDouble(), body.get("longitude").getAsDouble(),
                s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
        List<Object> packages = new ArrayList<>(), cabs = new ArrayList<>();
        for (JsonElement id : s.getAsJsonArray("packageIds")) {
            JsonObject p = pkg(id.getAsString());
            packages.add(map("packageName", str(p, "packageName"), "packageDesc", str(p, "packageDesc"),
                    "packagePrice", str(p, "packagePrice"), "days", str(p, "days")));
        }
        for (JsonElement e : seed.getAsJsonArray("cabinets")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "storeId").equals(str(s, "id"))) {
                long charged = batteries.values().stream()
                        .filter(b -> str(c, "sn").equals(b.cabinetSN) && b.soc >= CHARGED_SOC).count();
                cabs.add(map("cabinetSN", str(c, "sn"), "cabinetName", str(c, "name"), "batteryNum", String.valueOf(charged)));
            }
        }
        return map("appStoreBasic", map("storeName", str(s, "storeName"), "address", str(s, "address"),
                "distance", d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d),
                "openTimeStart", str(s, "openTimeStart"), "openTimeEnd", str(s, "openTimeEnd")),
                "appStoreDepositList", packages, "electsCabList", cabs);
    }

    private Map<String, Object> payOrder(User u, boolean wx, JsonObject body) {
        Order o = new Order();
        o.type = str(body, "type");
        if ("0".equals(o.type)) {
            if (!"0".equals(u.depositStatus)) {
                throw new Fail(400, "押金已缴纳");
            }
            o.amount = str(seed, "deposit");
        } else {
            JsonObject p = pkg(str(body, "packageId"));
            if (p == null) {
                throw new Fail(400, "套餐不存在");
            }
            o.packageId = str(p, "packageId");
            o.amount = str(p, "packagePrice");
        }
        o.orderNo = ("0".equals(o.type) ? "D" : "P") + System.currentTimeMillis() + (++serial);
        o.phone = u.phone;
        o.payType = wx ? "微信支付" : "支付宝";
        orders.put(o.orderNo, o);
        System.out.println("[stub] order " + o.orderNo + " created, " + o.amount + " by " + o.payType);
        if (wx) {
            return map("appid", o.orderNo, "partnerid", o.orderNo, "prepayid", o.orderNo, "package", o.orderNo,
                    "noncestr", o.orderNo, "timestamp", o.orderNo, "sign", o.orderNo);
        }
        return map("orderStr", o.orderNo);
    }

    private String newTask(User u, String kind, String sn) {
        if (cabinet(sn) == null) {
            throw new Fail(400, "电柜不存在");
        }
        boolean fetch = kind.equals("fetch");
        if (fetch != u.batterySN.isEmpty()) {
            throw new Fail(400, fetch ? "您已持有电池" : "您还没有电池");
        }
        Task t = new Task();
        t.kind = kind;
        t.batteryCode = u.batterySN;
        if (!kind.equals("return")) {
            if (!"1".equals(u.depositStatus) || u.packageEnd <= System.currentTimeMillis()) {
                throw new Fail(400, "请先缴纳押金并购买套餐");
            }
            Battery best = null;
            for (Battery b : batteries.values()) {
                boolean reserved = tasks.values().stream().anyMatch(x -> "1".equals(x.state) && b.code.equals(x.batteryCode));
                if (sn.equals(b.cabinetSN) && b.soc >= CHARGED_SOC && !reserved && (best == null || b.soc > best.soc)) {
                    best = b;
                }
            }
            if (best == null) {
                throw new Fail(400, "电柜暂无满电电池");
            }
            t.batteryCode = best.code;
        }
        t.taskNo = "T" + System.currentTimeMillis() + (++serial);
        t.phone = u.phone;
        t.cabinetSN = sn;
        tasks.put(t.taskNo, t);
        return t.taskNo;
    }

    private Map<String, Object> poll(User u, String taskNo) {
        Task t = tasks.get(taskNo);
        if (t == null || !t.phone.equals(u.phone)) {
            throw new Fail(400, "任务不存在");
        }
        // The cabinet opens its door and reports the task done on the second poll.
        if ("1".equals(t.state) && ++t.polls >= 2) {
            Battery held = batteries.get(u.batterySN);
            if (held != null) {
                held.cabinetSN = t.cabinetSN;
            }
            u.batterySN = "";
            if (!t.kind.equals("return")) {
                batteries.get(t.batteryCode).cabinetSN = null;
                u.batterySN = t.batteryCode;
            }
            t.state = "2";
        }
        return map("ExchangeState", t.state);
    }

    private String upload(String contentType, byte[] raw) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, "未选择文件");
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int head = s.indexOf(boundary), start = s.indexOf("\r\n\r\n", head), end = s.indexOf("\r\n" + boundary, start);
        if (head < 0 || start < 0 || end < 0) {
            throw new Fail(400, "未选择文件");
        }
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(s.substring(head, start));
        String name = m.find() ? m.group(1) : "";
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "file/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(key, Arrays.copyOfRange(raw, start + 4, end));
        return baseUrl() + key;
    }

    private JsonObject store(String id) {
        return find("stores", "id", id);
    }

    private JsonObject cabinet(String sn) {
        return find("cabinets", "sn", sn);
    }

    private JsonObject pkg(String id) {
        return find("packages", "packageId", id);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    // Compact JSON with code first, then msg, then data when there is any.
    private static byte[] json(Map<String, Object> reply, Object[] result) {
        if (result != null) {
            reply.put("msg", result[0]);
            reply.put("data", result[1]);
        }
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
