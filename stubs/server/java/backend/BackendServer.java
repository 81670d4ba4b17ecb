/*
 * Stand-in of the app's backend (".../musicapp-api/"), written for local runs and tests: a small
 * HTTP server on the JDK's com.sun.net.httpserver that answers the paths the app calls, computed
 * from the request and an in-memory Store. Not the real service.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes {@code /musicapp-api/<path>} to the area handlers. The servlet-style path parameter
 * {@code ;jsessionid=...} is stripped and used for the session; query, form-urlencoded and
 * multipart bodies are merged into one parameter map. Every API answer is the app's envelope
 * {@code {"success","errorCode","message","result"}}; a {@code /forMy} path without a valid session
 * answers 1004 (1003 when the session was replaced by a login on another device).
 */
public final class BackendServer {
    public static final String CONTEXT = "/musicapp-api/";

    /** One endpoint: returns the envelope's result, a Reply, a Raw body, or throws Fail. */
    public interface Api {
        Object call(Req q);
    }

    /** An error answer: success false and the given errorCode. */
    public static final class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A full envelope, for the few callers that read more than result (success as a verdict). */
    public static final class Reply {
        final boolean success;
        final String errorCode;
        final String message;
        final Object result;

        public Reply(boolean success, String errorCode, String message, Object result) {
            this.success = success;
            this.errorCode = errorCode;
            this.message = message;
            this.result = result;
        }
    }

    /** A body sent as it is (pages, files, the check.do status). */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final String base;
    private final Map<String, Api> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
        store = new Store(base);
        server.createContext(CONTEXT, this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        AccountApi.install(this);
        ConfigApi.install(this);
        HomeApi.install(this);
        CourseApi.install(this);
        QuestionApi.install(this);
        MusicBaseApi.install(this);
        TaskApi.install(this);
        MallApi.install(this);
        InformationApi.install(this);
        AppreciationApi.install(this);
        PianoApi.install(this);
        ScoreApi.install(this);
        VipApi.install(this);
        MineApi.install(this);
        FilesApi.install(this);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1, serving on daemon threads. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** {@code http://127.0.0.1:<port>/musicapp-api/} */
    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Starts the stand-in on its own and keeps running (port from the first argument, or free). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req q = parse(ex);
            Api api = routes.get(q.path);
            if (api == null && q.path.indexOf('/') > 0) { // "files/…", "pages/…"
                api = routes.get(q.path.substring(0, q.path.indexOf('/') + 1) + "*");
            }
            Object answer;
            synchronized (store) {
                q.user = store.resolve(q);
                if (api == null) {
                    answer = null;
                } else if (q.path.endsWith("/forMy") && q.user == null) {
                    boolean replaced = store.isReplaced(q.sessionId);
                    answer = new Fail(replaced ? "1003" : "1004", replaced ? "账号已在其他设备登录" : "用户未登录");
                } else {
                    try {
                        answer = api.call(q);
                    } catch (Fail f) {
                        answer = f;
                    }
                }
            }
            if (api == null) {
                status = 404;
                out = envelope(false, "404", "no such path: " + q.path, null);
            } else if (answer instanceof Raw) {
                type = ((Raw) answer).type;
                out = ((Raw) answer).body;
                if (type.startsWith("text/html")) {
                    out = new String(out, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                }
            } else if (answer instanceof Fail) {
                Fail f = (Fail) answer;
                out = envelope(false, f.code, f.getMessage(), null);
            } else if (answer instanceof Reply) {
                Reply r = (Reply) answer;
                out = envelope(r.success, r.errorCode, r.message, r.result);
            } else {
                out = envelope(true, "0", "操作成功", answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope(false, "500", String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] envelope(boolean success, String code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("errorCode", code);
        m.put("message", message);
        m.put("result", result);
        return GSON.toJson(m).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req(store, base);
        String path = ex.getRequestURI().getRawPath().substring(CONTEXT.length());
        int amp = path.indexOf('&');
        if (amp >= 0) { // "…/forMy&type=2": a query glued on without '?'
            form(q.params, path.substring(amp + 1));
            path = path.substring(0, amp);
        }
        int semi = path.indexOf(';');
        if (semi >= 0) {
            for (String part : path.substring(semi + 1).split(";")) {
                if (part.startsWith("jsessionid=")) {
                    q.sessionId = part.substring("jsessionid=".length());
                }
            }
            path = path.substring(0, semi);
        }
        q.path = decode(path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(q.params, query.replace('?', '&'));
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            multipart(q, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && body[0] == '{') {
            json(q.params, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        } else if (body.length > 0) {
            form(q.params, new String(body, StandardCharsets.UTF_8));
        }
        if (q.sessionId == null || q.sessionId.isEmpty() || "null".equals(q.sessionId)) {
            q.sessionId = q.params.get("jsessionid");
        }
        return q;
    }

    private static void form(Map<String, String> into, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** A JSON object body: its plain members, and those of a nested "body"/"params" object. */
    private static void json(Map<String, String> into, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) {
                json(into, e.getValue().getAsJsonObject());
            } else if (!e.getValue().isJsonNull()) {
                into.put(e.getKey(), e.getValue().isJsonPrimitive()
                        ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private static void multipart(Req q, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, sep, 0); i >= 0; i = indexOf(body, sep, i + sep.length)) {
            marks.add(i);
        }
        for (int n = 0; n + 1 < marks.size(); n++) {
            int start = marks.get(n) + sep.length + 2;
            int end = marks.get(n + 1) - 2;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0 || head > end) {
                continue;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] value = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, end));
            if (file != null) {
                q.files.put(name, value);
                q.params.put(name, file);
            } else if (name != null) {
                q.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------ small shared helpers

    /** An ordered map from key/value pairs, for results. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The day {@code n} days before today, as {@link #today()} writes it. */
    static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Page {@code page} (0-based) of {@code size} items; an empty list past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
