// Stand-in for the app's API server: the host behind cyw.itwukai.com.jr.api.ApiUrls
// (base http://203.0.113.10/, paths "Api/..."), which cannot be had here. It answers the same
// paths with the same {"errorCode", "message", "data"} envelope, keeps real state in memory
// (Store.java) seeded from stubs/server/data.json, and serves images from stubs/server/images/.
// The app is pointed at it through the JVM system property "jr.baseUrl" (read by ApiUrls).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public final class ApiServer {

    public static final String PROPERTY = "jr.baseUrl";
    static final Path DATA_FILE = Paths.get("stubs/server/data.json");
    static final Path IMAGE_DIR = Paths.get("stubs/server/images");

    private static HttpServer server;
    private static Store store;
    private static final Map<String, Route> routes = new HashMap<>();

    private ApiServer() {
    }

    /** Starts the stand-in once per JVM (unless jr.baseUrl is already set) and returns the base URL. */
    public static synchronized String ensureStarted() {
        String url = System.getProperty(PROPERTY);
        if (url != null) return url;
        // Start from a daemon thread: the server's dispatcher thread inherits that, so a test JVM
        // is not kept alive by it.
        int[] port = new int[1];
        RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(() -> {
            try {
                port[0] = start(0);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw failure[0];
        // The port is whichever one the system gave to start(0), so the address changes on every
        // run and reaches the app only through jr.baseUrl.
        url = "http://127.0.0.1:" + port[0] + "/";
        System.setProperty(PROPERTY, url);
        return url;
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at http://127.0.0.1:" + port + "/");
    }

    // ---- test-only hooks (the app has no way to reach these) ----

    /** Records a paid VIP order (30 days) of the user with this phone for the lecturer. */
    public static void grantVip(String phone, long lecturerId) {
        callHook("grantVip", new Object[]{phone, lecturerId}, "java.lang.String", "long");
    }

    /** The verification code last issued to this phone and not yet used, or null. */
    public static String lastCode(String phone) {
        return (String) callHook("lastCode", new Object[]{phone}, "java.lang.String");
    }

    /** What the hooks reach. They go through the platform MBean server so that they find the running
     *  server even when this class was loaded again by another class loader (a Robolectric sandbox). */
    public interface Hooks {
        void grantVip(String phone, long lecturerId);

        String lastCode(String phone);
    }

    private static Object callHook(String op, Object[] args, String... signature) {
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            if (!mbs.isRegistered(hooksName()))
                throw new IllegalStateException("the API stand-in is not running in this JVM");
            return mbs.invoke(hooksName(), op, args, signature);
        } catch (javax.management.MBeanException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (javax.management.RuntimeMBeanException e) {
            throw e.getTargetException();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ObjectName hooksName() throws Exception {
        return new ObjectName("stubserver:type=ApiServerHooks");
    }

    // ---- HTTP ----

    private static int start(int port) { // callers: main, or ensureStarted (holding the class lock)
        if (server != null) throw new IllegalStateException("already started");
        try {
            store = Store.load(DATA_FILE);
            registerRoutes(store);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", ApiServer::serve);
            server.start();
            Store s = store;
            ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean(new Hooks() {
                public void grantVip(String phone, long lecturerId) {
                    synchronized (s) {
                        s.grantVip(phone, lecturerId);
                    }
                }

                public String lastCode(String phone) {
                    synchronized (s) {
                        return s.lastCode(phone);
                    }
                }
            }, Hooks.class), hooksName());
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the API stand-in", e);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private static void get(String path, Handler h) {
        routes.put(path, new Route("GET", h));
    }

    private static void post(String path, Handler h) {
        routes.put(path, new Route("POST", h));
    }

    private static void registerRoutes(Store s) {
        // Api/User
        post("Api/User/sendVCode", s::sendVCode);
        post("Api/User/registUser", s::registUser);
        post("Api/User/loginUser", s::loginUser);
        post("Api/User/forgetPassword", s::forgetPassword);
        post("Api/User/editPassword", s::editPassword);
        post("Api/User/editUserInfo", s::editUserInfo);
        post("Api/User/getUserInfo", s::getUserInfo);
        post("Api/User/setUserRegistrationId", s::setUserRegistrationId);
        post("Api/User/focusCancelLecturer", s::focusCancelLecturer);
        post("Api/User/focusLecturerList", s::focusLecturerList);
        post("Api/User/focusCancelLA", s::focusCancelLA);
        post("Api/User/focusLAList", s::focusLAList);
        post("Api/User/userOrderList", s::userOrderList);
        // Api/Lecturer
        post("Api/Lecturer/getFreeLecturerArticle", s::getFreeLecturerArticle);
        post("Api/Lecturer/lecturerArticleDetails", s::lecturerArticleDetails);
        post("Api/Lecturer/lecturerArticle", s::lecturerArticle);
        post("Api/Lecturer/lecturerDetails", s::lecturerDetails);
        post("Api/Lecturer/searchLecturer", s::searchLecturer);
        post("Api/Lecturer/praiseLecturer", s::praiseLecturer);
        post("Api/Lecturer/topLecturerArticle", s::topLecturerArticle);
        post("Api/Lecturer/topLecturer", s::topLecturer);
        post("Api/Lecturer/getUnFocusLecturer", s::getUnFocusLecturer);
        post("Api/Lecturer/payLecturerQRCode", s::payLecturerQRCode);
        post("Api/Lecturer/consultWithLecturer", s::consultWithLecturer);
        post("Api/Lecturer/consultDetails", s::consultDetails);
        post("Api/Lecturer/myConsultList", s::myConsultList);
        // Api/Index
        get("Api/Index/getPrefix", r -> r.baseUrl);
        get("Api/Index/getHotLine", s::getHotLine);
        get("Api/Index/appRollNotice", s::appRollNotice);
        get("Api/Index/appRollNoticeDetails", s::appRollNoticeDetails);
        get("Api/Index/appPayQRCode", s::appPayQRCode);
        get("Api/Index/appQQLink", s::appQQLink);
        get("Api/Index/provinceList", s::provinceList);
        post("Api/Index/cityList", s::cityList);
        post("Api/Index/checkVCode", s::checkVCode);
        post("Api/Index/helpList", s::helpList);
        post("Api/Index/helpDetails", s::helpDetails);
        post("Api/Index/submitOpinion", s::submitOpinion);
        post("Api/Index/opinionList", s::opinionList);
        post("Api/Index/opinionDetails", s::opinionDetails);
    }

    private static void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring(1));
                return;
            }
            Route route = routes.get(path.substring(1));
            JSONObject reply;
            int status = 200;
            if (route == null) {
                status = 404;
                reply = envelope(404, "接口不存在: " + path, "");
            } else if (!route.method.equals(ex.getRequestMethod())) {
                status = 405;
                reply = envelope(405, "请使用 " + route.method + " 请求", "");
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
                Req req = new Req(readForm(ex), "http://" + host + "/");
                synchronized (store) {
                    try {
                        Object data = route.handler.handle(req);
                        reply = envelope(0, req.message, data);
                    } catch (Fail f) {
                        reply = envelope(f.code, f.getMessage(), f.data);
                    }
                }
            }
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> "
                    + reply.optInt("errorCode") + " " + reply.optString("message"));
            send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        envelope(500, "服务器错误: " + e, "").toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void serveImage(HttpExchange ex, String relPath) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.upload(relPath);
        }
        if (bytes == null) {
            Path file = IMAGE_DIR.resolve(relPath.substring("images/".length())).normalize();
            if (file.startsWith(IMAGE_DIR) && Files.isRegularFile(file)) bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            send(ex, 200, jpeg ? "image/jpeg" : "image/png", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** POST bodies are application/x-www-form-urlencoded (UTF-8); GET paths take no parameters. */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (!"POST".equals(ex.getRequestMethod())) return form;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static JSONObject envelope(int code, String message, Object data) {
        return obj("errorCode", code, "message", message, "data", data == null ? "" : data);
    }

    /** Builds a JSONObject from key/value pairs (values must not be null). */
    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject with(JSONObject o, Object... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONArray arr(Iterable<?> items) {
        JSONArray a = new JSONArray();
        for (Object item : items) a.put(item);
        return a;
    }

    /** One request: its form fields, the base URL it was addressed to, and the reply message. */
    static final class Req {
        final Map<String, String> params;
        final String baseUrl;
        String message = "成功";

        Req(Map<String, String> params, String baseUrl) {
            this.params = params;
            this.baseUrl = baseUrl;
        }

        String str(String key) {
            String v = params.get(key);
            if (v == null) throw new Fail(1, "缺少参数 " + key);
            return v;
        }

        String opt(String key) {
            return params.get(key);
        }

        long num(String key) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + key);
            }
        }

        /** A parameter that must be 0 or 1 (type, is_top). */
        int flag(String key) {
            long v = num(key);
            if (v != 0 && v != 1) throw new Fail(1, "参数错误: " + key);
            return (int) v;
        }

        int page() {
            long p = num("page");
            if (p < 1) throw new Fail(1, "参数错误: page");
            return (int) Math.min(p, Integer.MAX_VALUE);
        }
    }

    /** A refusal: answered as {errorCode: code, message, data}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String message) {
            this(code, message, "");
        }

        Fail(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }
}
