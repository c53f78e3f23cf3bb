// Backend stand-in for the app's server, written for this project from the app's Retrofit calls (the *Model.kt
// interfaces and their presenters): one HTTP server on 127.0.0.1 that keeps its data in memory. This file: start and
// stop, routing, request parsing, the {statusCode, message} envelope and the accessors a test or a person reads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Store store = new Store();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    interface Handler { Object handle(Req r); }

    private record Route(String method, String[] parts, boolean login, Handler handler) {}

    /** A failed check: answered as {statusCode: code, message}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static Fail fail(String message) { return new Fail(1, message); }

    /** A body sent as it is (served files). */
    record Raw(byte[] bytes, String type) {}

    /** One request: query, form and multipart values in params, uploaded files, path variables, the caller. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        Store.Rec user;
        String token = "";

        String p(String key) { String v = params.get(key); return v == null ? "" : v.trim(); }
        boolean has(String key) { return params.containsKey(key); }
        String v(String key) { return vars.getOrDefault(key, ""); }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new Accounts(this);
        new Depots(this);
        new Contacts(this);
        new Orders(this);
        new Reports(this);
        new News(this);
        new Settings(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.baseUrl; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8040);
        System.out.println(s.baseUrl());
    }

    // ---- accessors for tests and people ----

    /** The last SMS code "sent" to a phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) { Store.Rec c = store.sms.get(phone); return c == null ? null : c.s("code"); }
    }

    /** The version the update check offers; the app shows it only when code is above its own version code. */
    public void setLatestVersion(int code, String name, String notes, String apkPath) {
        synchronized (store) { store.setLatestVersion(code, name, notes, apkPath); }
    }

    /** A main account (phone) with password and name; userDepot "1" (no warehouse) or "2". Returns its userID. */
    public String addUser(String phone, String password, String name, String userDepot) {
        synchronized (store) { return store.addUser(phone, password, name, userDepot).s("userID"); }
    }

    /** Logs an account in as the app does and returns its token (null if the password is wrong). */
    public String login(String account, String password) {
        synchronized (store) {
            Store.Rec u = store.userByAccount(account);
            return u == null || !u.s("password").equals(password) ? null : store.newToken(u);
        }
    }

    /** A stored table as JSON (users, warehouses, depots, customers, cars, orders, payments, orderLogs, losses,
     *  articles, comments, collections, banners, opinions, upgrades, upgradeHistory, addresses, files). */
    public String data(String table) {
        synchronized (store) { return GSON.toJson(store.t(table)); }
    }

    public String addArticle(String title, String from, int type, String text, String url, String mainImg) {
        synchronized (store) { return News.addArticle(store, title, from, type, text, url, mainImg); }
    }

    public String addBanner(int type, String img, String text, String url) {
        synchronized (store) { return News.addBanner(store, type, img, text, url); }
    }

    public void replyComment(String commentID, String reply) {
        synchronized (store) { store.byId("comments", "commentID", commentID).set("articleReply", reply); }
    }

    public void replyFeedback(String opinionID, String reply) {
        synchronized (store) {
            store.byId("opinions", "opinionID", opinionID).set("opinionReply", reply).set("opinionRead", "2");
        }
    }

    /** Reviews an upgrade application: approved (the account becomes 超级个人) or rejected, with a reply. */
    public void reviewUpgrade(String orgID, boolean approve, String reply) {
        synchronized (store) { Settings.review(store, orgID, approve, reply); }
    }

    public void setAgreement(String type, String html) {
        synchronized (store) { store.agreements.put(type, html); }
    }

    // ---- routing ----

    /** Registers a path; paths not starting with "/" are under "dl-userservice/". */
    void on(String method, String path, boolean login, Handler h) {
        String full = path.startsWith("/") ? path.substring(1) : "dl-userservice/" + path;
        routes.add(new Route(method, full.split("/"), login, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] parts = Arrays.stream(path.split("/")).filter(x -> !x.isEmpty())
                    .map(x -> URLDecoder.decode(x, StandardCharsets.UTF_8)).toArray(String[]::new);
            Req r = new Req();
            Route route = match(ex.getRequestMethod(), parts, r);
            if (route == null) {
                System.err.println("[backend stand-in] no such path: " + ex.getRequestMethod() + " " + path);
                send(ex, 404, GSON.toJson(envelope(404, "接口不存在")).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            parseBody(ex, r);
            Object answer;
            synchronized (store) {
                String token = ex.getRequestHeaders().getFirst("token");
                r.token = token == null ? "" : token;
                r.user = store.userByToken(r.token);
                if (route.login && r.user == null) {
                    answer = envelope(1001, "登录已失效，请重新登录");
                } else {
                    try {
                        Object m = route.handler.handle(r);
                        answer = m instanceof Raw ? m : envelope(0, m == null ? "操作成功" : m);
                    } catch (Fail f) {
                        answer = envelope(f.code, f.getMessage());
                    }
                }
            }
            if (answer instanceof Raw raw) send(ex, 200, raw.bytes(), raw.type());
            else send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(envelope(500, "服务器错误")).getBytes(StandardCharsets.UTF_8), "application/json");
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, Object message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", code);
        m.put("message", message);
        return m;
    }

    /** The route whose fixed segments match, preferring the one with the fewest {variables}. */
    private Route match(String method, String[] parts, Req r) {
        Route best = null;
        int bestVars = Integer.MAX_VALUE;
        for (Route rt : routes) {
            if (!rt.method.equals(method) || rt.parts.length != parts.length) continue;
            int vars = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) vars++;
                else ok = rt.parts[i].equals(parts[i]);
            }
            if (ok && vars < bestVars) { best = rt; bestVars = vars; }
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++)
                if (best.parts[i].startsWith("{")) r.vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), parts[i]);
        }
        return best;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) parseMultipart(body, type.substring(b + 9).replace("\"", ""), r);
        }
    }

    /** Form-data parts: files by part name; text values, unquoted when Retrofit's Gson converter wrote them as JSON. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, fileName);
                } else {
                    String value = new String(content, StandardCharsets.UTF_8);
                    if (head.toLowerCase().contains("json") && value.startsWith("\"")) value = GSON.fromJson(value, String.class);
                    r.params.put(name, value);
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        String marker = key + "=\"";
        int i = -1;
        for (int from = 0; (i = head.indexOf(marker, from)) >= 0; from = i + 1)
            if (i == 0 || !Character.isLetter(head.charAt(i - 1))) break;
        if (i < 0) return null;
        int end = head.indexOf('"', i + marker.length());
        return end < 0 ? null : head.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
