// Replacement of the mall's backend (the real one can't be had): a small HTTP server on 127.0.0.1 that
// answers the paths of net/TorriTroService and net/UploadService on in-memory data seeded from seed.json.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torritro.phonemall.bean.net.ListData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class MallServer {
    interface Handler { Object on(Req q) throws Exception; }

    /** A failure answer: status (0 unless told) with the message the app shows. */
    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String info) { super(info); this.status = status; }
    }

    /** One request: its form/query fields, the session's user, an uploaded file; info/status of the answer. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final HttpExchange x;
        final MallServer s;
        Db.User u;
        String info = "操作成功";
        byte[] file;
        String fileName;

        Req(MallServer s, HttpExchange x) { this.s = s; this.x = x; }

        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return 0; } }

        Db.User me() { if (u == null) throw fail("请先登录"); return u; }

        void login(Db.User user) {
            String sid = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
            s.sessions.put(sid, user.id);
            x.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; Path=/");
            u = user;
        }
    }

    static final Random RND = new Random();
    static final Gson GSON = new Gson();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final HttpServer http;
    final String base;
    final Db db;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = Db.load(seedText().replace("{base}", base));
        Account.routes(this);
        Shopping.routes(this);
        Mine.routes(this);
        Seller.routes(this);
        Extra.routes(this);
        Trade.routes(this);
        Auction.routes(this);
        http.createContext("/", this::serve);
    }

    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer(port);
        s.http.start();
        return s;
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone (also printed to the log). */
    public static String lastCode(String phone) { return CODES.get(phone); }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Mall backend replacement at " + s.baseUrl());
    }

    void on(String path, Handler h) { routes.put(path, h); }

    private static String seedText() throws IOException {
        try (InputStream in = MallServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path p = Paths.get(System.getProperty("user.dir"), "stubs", "mallserver", "seed.json");
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        if (path.startsWith("uploads/") && uploads.containsKey(path.substring(8))) {
            byte[] b = uploads.get(path.substring(8));
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) { o.write(b); }
            return;
        }
        if (path.startsWith("express/")) {
            byte[] b = Shopping.tracking(db, path.substring(8)).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) { o.write(b); }
            return;
        }
        Handler h = routes.get(path);
        if (h == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        Req q = new Req(this, x);
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        form(q.p, x.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/")) multipart(q, body, type.substring(type.indexOf("boundary=") + 9));
        else form(q.p, new String(body, StandardCharsets.UTF_8));
        String cookie = String.valueOf(x.getRequestHeaders().getFirst("Cookie"));
        for (String c : cookie.split(";\\s*"))
            if (c.startsWith("PHPSESSID=")) q.u = db.user(sessions.get(c.substring(10)));
        JsonObject r = new JsonObject();
        try {
            Object data = h.on(q);
            r.addProperty("status", 1);
            r.addProperty("info", q.info);
            r.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            r.addProperty("status", f.status);
            r.addProperty("info", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r.addProperty("status", 0);
            r.addProperty("info", "服务器错误");
        }
        byte[] out = r.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    private static void form(Map<String, String> m, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** The one file part Retrofit's @Part sends: its name after filename= and its bytes. */
    private static void multipart(Req q, byte[] b, String boundary) {
        String s = new String(b, StandardCharsets.ISO_8859_1);
        int h = s.indexOf("\r\n\r\n"), end = s.indexOf("\r\n--" + boundary, h);
        String head = s.substring(0, h);
        int f = head.indexOf("filename=\"");
        q.fileName = f < 0 ? "file" : head.substring(f + 10, head.indexOf('"', f + 10));
        q.file = s.substring(h + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- helpers shared by the area files ----

    static Fail fail(String info) { return new Fail(0, info); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static double num(String s) { try { return Double.parseDouble(s); } catch (Exception e) { return 0; } }

    static String money(double d) { return String.format("%.2f", d); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    /** The parts of an address that exist, joined as the app shows them. */
    static String joined(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) if (p != null) b.append(p);
        return b.toString();
    }

    String id() { return String.valueOf(++db.seq); }

    /** An uploaded file's name as the URL the replacement serves it at; full URLs pass unchanged. */
    String url(String name) { return empty(name) || name.startsWith("http") ? name : base + "uploads/" + name; }

    List<String> urls(String names) {
        List<String> l = new ArrayList<>();
        if (!empty(names)) for (String n : names.split(",")) if (!n.trim().isEmpty()) l.add(url(n.trim()));
        return l;
    }

    static <T> T find(List<T> l, Predicate<T> f) {
        for (T t : l) if (f.test(t)) return t;
        return null;
    }

    static <T> List<T> all(List<T> l, Predicate<T> f) {
        List<T> r = new ArrayList<>();
        for (T t : l) if (f.test(t)) r.add(t);
        return r;
    }

    /** Page p (from 1, 10 a page) of a list, with the page count. */
    static <T> ListData<T> page(List<T> l, int p) {
        ListData<T> d = new ListData<>();
        int from = Math.max(p - 1, 0) * 10;
        d.lists = new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + 10, l.size())));
        d.totalPages = (l.size() + 9) / 10;
        return d;
    }

    static <T> ListData<T> list(List<T> l) {
        ListData<T> d = new ListData<>();
        d.lists = l;
        d.totalPages = 1;
        return d;
    }

    static void sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String code = String.format("%04d", RND.nextInt(10000));
        CODES.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    static void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(CODES.get(mobile))) throw fail("验证码错误");
        CODES.remove(mobile);
    }
}
