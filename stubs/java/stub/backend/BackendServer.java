// Stand-in for the app's backend (not available here): a small HTTP server with real state.
//
// Start from the command line:  java -cp <app classes>:<gson jar> stub.backend.BackendServer [port] [--option=value ...]
//   port            default: backend.port of the app's settings file src/main/assets/app.properties
//                   (a -Dbackend.port=N system property overrides it, as in the app), else 18080
//   --upgradeType=N --versionCode=N --title=T --newFeature=F --downloadUrl=U   the upgrade offer
//   --upgradeFile=F a properties file with the same upgrade keys, read again whenever it changes
//   --apk=F         file served at /download/<name>.apk
// Tests start it in-process: BackendServer server = BackendServer.start(port); ... server.stop();
// and read what a user would see: smsCode(mobile), captchaText(imgSign), statistics().
//
// Paths: /api/sso/v1/... and /api/v1/... as the app's Retrofit services name them,
// /api/sso/v1/code/captcha?imgSign=S (captcha PNG), /web/<page> (HTML pages), /img/operation.png,
// /stats/upload (statistics, POST gzip "content=<json array>"), /download/<name>.apk.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;
    /** The app's settings file (relative to the project folder), read for the default port. */
    private static final String SETTINGS_FILE = "src/main/assets/app.properties";
    /** The key the app signs its SMS code requests with (LoginPresenter.signKey). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** How often the app is to refresh its tab pages, in milliseconds. */
    private static final long REFRESH_INTERVAL = 1800000;

    private static final Map<String, String> PAGE_TITLES = new LinkedHashMap<>();
    /** Buttons of a page that fire an event of the app's browser (YouzanJS.postEvent(action, json)). */
    private static final Map<String, String[][]> PAGE_ACTIONS = new HashMap<>();

    static {
        PAGE_TITLES.put("home", "首页");
        PAGE_TITLES.put("category", "分类");
        PAGE_TITLES.put("cart", "购物车");
        PAGE_TITLES.put("member/center", "会员中心");
        PAGE_TITLES.put("member/setting", "会员设置");
        PAGE_TITLES.put("account/cancel", "注销账号");
        PAGE_TITLES.put("authorization", "授权");
        PAGE_TITLES.put("service", "用户服务协议");
        PAGE_TITLES.put("privacy", "隐私政策");
        PAGE_TITLES.put("operation", "活动");
        PAGE_ACTIONS.put("authorization", new String[][]{{"同意授权", "authorizationSuccess", "{}"},
                {"拒绝", "authorizationError", "{\"code\":1,\"message\":\"用户拒绝授权\"}"}});
        PAGE_ACTIONS.put("account/cancel", new String[][]{{"确认注销", "accountCancelSuccess", "{}"},
                {"暂不注销", "accountCancelFail", "{}"}});
        PAGE_ACTIONS.put("member/center", new String[][]{{"登录", "auth", "{\"needLogin\":true}"}});
        PAGE_ACTIONS.put("cart", new String[][]{{"登录", "auth", "{\"needLogin\":true}"}});
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Properties options;
    private final long startTime = System.currentTimeMillis();
    private HttpServer server;
    private ExecutorService executor;

    // State. Every access goes through synchronized methods of this instance.
    private final Map<String, Account> accountsByMobile = new HashMap<>();
    private final Map<String, Account> accountsByCert = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<String> statistics = new ArrayList<>();
    private final Properties upgradeOffer = new Properties();
    private long upgradeFileStamp = -1;
    private int nextUserId = 100001;

    /** One user of the shop. */
    static final class Account {
        String mobile;
        String openUId;
        String userId;
        String nickName;
        final Map<String, Map<String, Object>> bindings = new LinkedHashMap<>();
    }

    private BackendServer(Properties options) {
        this.options = options;
        for (String key : new String[]{"upgradeType", "versionCode", "title", "newFeature", "downloadUrl"}) {
            if (options.containsKey(key)) {
                upgradeOffer.setProperty(key, options.getProperty(key));
            }
        }
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, new Properties());
    }

    public static BackendServer start(int port, Properties options) throws IOException {
        BackendServer backend = new BackendServer(options);
        backend.server = HttpServer.create(new InetSocketAddress(port), 0);
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The SMS code last issued for this number and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The text drawn in the captcha of this sign, or null if that image was never fetched. */
    public synchronized String captchaText(String imgSign) {
        return captchas.get(imgSign);
    }

    /** Each statistics upload received, as its decoded content (a JSON array). */
    public synchronized List<String> statistics() {
        return new ArrayList<>(statistics);
    }

    /** Sets the upgrade offer; upgradeType 0 withdraws it. */
    public synchronized void setUpgrade(int upgradeType, int versionCode, String title, String newFeature, String downloadUrl) {
        upgradeOffer.clear();
        upgradeOffer.setProperty("upgradeType", String.valueOf(upgradeType));
        upgradeOffer.setProperty("versionCode", String.valueOf(versionCode));
        upgradeOffer.setProperty("title", title == null ? "" : title);
        upgradeOffer.setProperty("newFeature", newFeature == null ? "" : newFeature);
        if (downloadUrl != null) {
            upgradeOffer.setProperty("downloadUrl", downloadUrl);
        }
    }

    public static void main(String[] args) throws IOException {
        Properties options = new Properties();
        int port = -1;
        for (String arg : args) {
            if (arg.startsWith("--") && arg.contains("=")) {
                int eq = arg.indexOf('=');
                options.setProperty(arg.substring(2, eq), arg.substring(eq + 1));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        if (port < 0) {
            port = portFromSettings();
        }
        BackendServer backend = start(port, options);
        System.out.println("[backend] listening on port " + backend.getPort() + " (Ctrl-C stops it)");
    }

    /** backend.port as the app reads it: system property, else the settings file, else DEFAULT_PORT. */
    static int portFromSettings() {
        String port = System.getProperty("backend.port");
        File file = new File(SETTINGS_FILE);
        if (port == null && file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Properties settings = new Properties();
                settings.load(reader);
                port = settings.getProperty("backend.port");
            } catch (IOException e) {
                System.out.println("[backend] cannot read " + SETTINGS_FILE + ": " + e);
            }
        }
        return port == null ? DEFAULT_PORT : Integer.parseInt(port.trim());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/web/")) {
                sendPage(exchange, path.substring("/web/".length()));
            } else if (path.equals("/api/sso/v1/code/captcha")) {
                sendCaptcha(exchange, query(exchange).get("imgSign"));
            } else if (path.equals("/img/operation.png")) {
                send(exchange, 200, "image/png", CaptchaImage.banner(0xE0503C));
            } else if (path.startsWith("/download/")) {
                sendApk(exchange);
            } else if (path.equals("/stats/upload") && "POST".equals(method)) {
                receiveStatistics(body);
                send(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, Object> params = "GET".equals(method) ? new HashMap<>(query(exchange)) : jsonBody(body);
                JsonObject reply = api(path, params, baseUrl(exchange));
                int status = reply == null ? 404 : 200;
                if (reply == null) {
                    reply = envelope(404, "接口不存在: " + path, null);
                }
                send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Answers one API call, or null for an unknown path. */
    private synchronized JsonObject api(String path, Map<String, Object> p, String base) {
        switch (path) {
            case "/api/sso/v1/code/app/sms":
                return sendSms(str(p, "mobile"), str(p, "imgCode"), str(p, "imgSign"), str(p, "timestamp"), str(p, "sign"));
            case "/api/sso/v1/login/mobile":
                return loginWithSms(str(p, "mobile"), str(p, "smsCode"));
            case "/api/sso/v1/auth/login/mobile":
                return loginWithToken(str(p, "cert"));
            case "/api/sso/v1/user/info":
                return userInfo(str(p, "cert"));
            case "/api/sso/v1/third/bind/mobile":
                return bind(str(p, "cert"), str(p, "thirdParty"), null, null);
            case "/api/sso/v1/third/bind/authorize":
                return bind(str(p, "cert"), str(p, "thirdParty"), str(p, "thirdOpenId"), bool(p.get("authorize")));
            case "/api/sso/v1/account/cancellation":
                return cancel(str(p, "cert"));
            case "/api/v1/app/config":
                return config(base);
            case "/api/v1/version/getUpgradeInfo":
                return upgrade(str(p, "versionCode"), base);
            case "/api/v1/operation/bit/single":
                JsonObject operation = new JsonObject();
                operation.addProperty("imageAddress", base + "/img/operation.png");
                operation.addProperty("imageLink", base + "/web/operation");
                return envelope(0, "success", operation);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- account endpoints

    private JsonObject sendSms(String mobile, String imgCode, String imgSign, String timestamp, String sign) {
        if (!mobile.matches("1\\d{10}")) {
            return envelope(7002, "手机号格式不正确", null);
        }
        if (!md5(mobile + timestamp + SIGN_KEY).equals(sign)) {
            return envelope(7001, "签名校验失败", null);
        }
        String expected = captchas.get(imgSign);
        if (expected == null || !expected.equalsIgnoreCase(imgCode.trim())) {
            return envelope(7003, "图形验证码错误", null);
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        // No text message goes out here, unlike a real SMS service, even though the reply says the
        // code was sent. The code is only printed to the console and kept in smsCodes until a
        // login with it removes it. Tests read it through smsCode(mobile).
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return envelope(0, "验证码已发送", null);
    }

    private JsonObject loginWithSms(String mobile, String smsCode) {
        String expected = smsCodes.get(mobile);
        if (expected == null || !expected.equals(smsCode)) {
            return envelope(6002, "验证码错误，请重新输入", null);
        }
        smsCodes.remove(mobile);
        return login(mobile);
    }

    /** The token of the one-key service stands for the 11-digit number in it. */
    private JsonObject loginWithToken(String token) {
        Matcher m = Pattern.compile("1\\d{10}").matcher(token);
        if (!m.find()) {
            return envelope(6001, "一键登录凭证无效", null);
        }
        return login(m.group());
    }

    private JsonObject login(String mobile) {
        Account account = accountsByMobile.get(mobile);
        if (account == null) {
            account = new Account();
            account.mobile = mobile;
            account.openUId = UUID.randomUUID().toString().replace("-", "");
            account.userId = String.valueOf(nextUserId++);
            account.nickName = "用户" + mobile.substring(mobile.length() - 4);
            accountsByMobile.put(mobile, account);
            System.out.println("[backend] new user " + account.userId + " for " + mobile);
        }
        String cert = UUID.randomUUID().toString().replace("-", "");
        accountsByCert.put(cert, account);
        JsonObject data = new JsonObject();
        data.addProperty("cert", cert);
        data.addProperty("openUId", account.openUId);
        return envelope(0, "登录成功", data);
    }

    private JsonObject userInfo(String cert) {
        Account account = accountsByCert.get(cert);
        if (account == null) {
            return envelope(4001, "登录已失效，请重新登录", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("mobile", account.mobile);
        user.addProperty("name", account.mobile);
        user.addProperty("avatar", "");
        user.addProperty("extra", "");
        user.addProperty("nickName", account.nickName);
        user.addProperty("gender", "");
        user.addProperty("openUId", account.openUId);
        user.addProperty("userId", account.userId);
        user.addProperty("isLogin", true);
        user.add("bindInfos", gson.toJsonTree(new ArrayList<>(account.bindings.values())));
        return envelope(0, "success", user);
    }

    /** Records the mobile binding (authorize null) or the authorization of a third party. */
    private JsonObject bind(String cert, String thirdParty, String thirdOpenId, Boolean authorize) {
        Account account = accountsByCert.get(cert);
        if (account == null) {
            return envelope(4001, "登录已失效，请重新登录", null);
        }
        if (thirdParty.isEmpty()) {
            return envelope(1001, "缺少参数 thirdParty", null);
        }
        Map<String, Object> binding = account.bindings.get(thirdParty);
        if (binding == null) {
            binding = new LinkedHashMap<>();
            binding.put("openUId", account.openUId);
            binding.put("thirdParty", thirdParty);
            binding.put("thirdOpenId", "");
            binding.put("mobileBind", false);
            binding.put("authorize", false);
            account.bindings.put(thirdParty, binding);
        }
        if (authorize == null) {
            binding.put("mobileBind", true);
        } else {
            binding.put("thirdOpenId", thirdOpenId);
            binding.put("authorize", authorize);
        }
        return envelope(0, "success", gson.toJsonTree(binding));
    }

    private JsonObject cancel(String cert) {
        Account account = accountsByCert.get(cert);
        if (account == null) {
            return envelope(4001, "登录已失效，请重新登录", null);
        }
        accountsByMobile.remove(account.mobile);
        accountsByCert.values().removeAll(Collections.singleton(account));
        System.out.println("[backend] account " + account.userId + " (" + account.mobile + ") cancelled");
        return envelope(0, "账号已注销", null);
    }

    // ---------------------------------------------------------------- app endpoints

    private JsonObject config(String base) {
        JsonObject tab = new JsonObject();
        tab.addProperty("refreshInterval", REFRESH_INTERVAL);
        tab.addProperty("categoryUrl", base + "/web/category");
        tab.addProperty("homeUrl", base + "/web/home");
        JsonObject config = new JsonObject();
        config.add("tab", tab);
        config.addProperty("updateTime", startTime);
        return envelope(0, "success", config);
    }

    /** The offer if its version is above the caller's, else "no upgrade". */
    private JsonObject upgrade(String versionCode, String base) {
        readUpgradeFile();
        int current = versionCode.matches("\\d+") ? Integer.parseInt(versionCode) : 0;
        int offered = Integer.parseInt(upgradeOffer.getProperty("versionCode", "0"));
        int type = Integer.parseInt(upgradeOffer.getProperty("upgradeType", "0"));
        JsonObject info = new JsonObject();
        if (type > 0 && offered > current) {
            info.addProperty("upgradeType", type);
            info.addProperty("title", upgradeOffer.getProperty("title", "发现新版本"));
            info.addProperty("versionCode", offered);
            info.addProperty("newFeature", upgradeOffer.getProperty("newFeature", ""));
            info.addProperty("downloadUrl", upgradeOffer.getProperty("downloadUrl", base + "/download/app-" + offered + ".apk"));
        } else {
            info.addProperty("upgradeType", 0);
            info.addProperty("versionCode", current);
        }
        return envelope(0, "success", info);
    }

    private void readUpgradeFile() {
        String name = options.getProperty("upgradeFile");
        if (name == null) {
            return;
        }
        File file = new File(name);
        if (!file.isFile() || file.lastModified() == upgradeFileStamp) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Properties read = new Properties();
            read.load(reader);
            upgradeOffer.clear();
            upgradeOffer.putAll(read);
            upgradeFileStamp = file.lastModified();
        } catch (IOException e) {
            System.out.println("[backend] cannot read " + name + ": " + e);
        }
    }

    private synchronized void receiveStatistics(byte[] body) throws IOException {
        body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        String text = new String(body, StandardCharsets.UTF_8);
        String content = text.startsWith("content=") ? text.substring("content=".length()) : text;
        statistics.add(content);
        System.out.println("[backend] statistics received: " + content);
    }

    // ---------------------------------------------------------------- files and pages

    private void sendCaptcha(HttpExchange exchange, String imgSign) throws IOException {
        if (imgSign == null || imgSign.isEmpty()) {
            send(exchange, 400, "text/plain; charset=utf-8", "imgSign missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text;
        synchronized (this) {
            text = captchas.get(imgSign);
            if (text == null) {
                text = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                captchas.put(imgSign, text);
            }
        }
        send(exchange, 200, "image/png", CaptchaImage.png(text, imgSign.hashCode()));
    }

    private void sendApk(HttpExchange exchange) throws IOException {
        String apk = options.getProperty("apk");
        if (apk == null || !new File(apk).isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "no apk configured (--apk=FILE)".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(apk).toPath()));
    }

    private void sendPage(HttpExchange exchange, String page) throws IOException {
        String title = PAGE_TITLES.get(page);
        if (title == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body><h1>404</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String[] action : PAGE_ACTIONS.getOrDefault(page, new String[0][])) {
            html.append("<button onclick='if (window.YouzanJS) YouzanJS.postEvent(\"").append(action[1])
                    .append("\", ").append(escapeJs(action[2])).append(")'>").append(action[0]).append("</button> ");
        }
        html.append("<ul>");
        for (Map.Entry<String, String> other : PAGE_TITLES.entrySet()) {
            if (!other.getKey().equals(page)) {
                html.append("<li><a href=\"/web/").append(other.getKey()).append("\">").append(other.getValue()).append("</a></li>");
            }
        }
        html.append("</ul></body></html>");
        send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** A JavaScript string literal in double quotes, fit for an HTML attribute in single quotes. */
    private static String escapeJs(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> jsonBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new HashMap<>();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? gson.fromJson(element, Map.class) : new HashMap<>();
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    private static Boolean bool(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(String.valueOf(value));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
