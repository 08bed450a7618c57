// Stand-in for the app's API server (the backend of http/RequestFactory): answers POST (or GET)
// "/appapi" + path (and version B's paths under /user/, /course/, /login/) with
// {"code","msg","data"} from the in-memory Store, and serves GET /files/...
// Binds 127.0.0.1 only. Start: ApiServer.start(port) from tests, or
//   java -cp <test classes>:<fastjson> stubserver.ApiServer [port] [seed.json]
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** One endpoint: reads the params, returns {msg, data} or throws Store.ApiError. */
    private interface Endpoint {
        Object[] call(Store.Params p);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final StubFiles files;
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final boolean quiet = Boolean.getBoolean("stubserver.quiet");

    private ApiServer(int port, Store store) throws IOException {
        this.store = store;
        this.files = new StubFiles(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.setBaseUrl(address());
        routes();
        // Every path under "/appapi/" and the three prefixes without it goes to api(). There the
        // path loses any trailing slashes, is lower-cased and is looked up in routes. A path whose
        // context matches but that has no route, such as "/user/unknown", gets HTTP 404 with code
        // 404 in the JSON body.
        http.createContext("/appapi/", this::api);
        // version B's paths (configs.ServerConfig) have no "/appapi" prefix
        for (String b : new String[]{"/user/", "/course/", "/login/"}) http.createContext(b, this::api);
        http.createContext("/files/", this::file);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/server/seed.json. */
    public static ApiServer start(int port) {
        return start(port, null);
    }

    /** Starts with the given seed file (null = system property stubserver.seed, else stubs/server/seed.json). */
    public static ApiServer start(int port, String seedPath) {
        try {
            String text = new String(Files.readAllBytes(findSeed(seedPath).toPath()), StandardCharsets.UTF_8);
            return new ApiServer(port, new Store(Store.parseSeed(text)));
        } catch (IOException e) {
            throw new IllegalStateException("stub API server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone for the type (1 register, 2 reset password), or null. */
    public String lastSmsCode(String phone, int type) {
        return store.lastSmsCode(phone, type);
    }

    /** Moves the server's clock forward (seconds), e.g. to let a booked class end. */
    public void advanceClock(long seconds) {
        store.advanceClock(seconds);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stub API server listening on " + s.address() + "  (API: " + s.address() + "/appapi/...)");
    }

    private static File findSeed(String given) throws IOException {
        if (given == null) given = System.getProperty("stubserver.seed");
        if (given != null) {
            File f = new File(given);
            if (!f.isFile()) throw new IOException("seed file not found: " + f.getAbsolutePath());
            return f;
        }
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) return f;
        // from the compiled classes (e.g. target/test-classes) up to the project folder
        try {
            File dir = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 6 && dir != null; i++, dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/server/seed.json");
                if (c.isFile()) return c;
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IOException("stubs/server/seed.json not found (run from the project folder or set -Dstubserver.seed=...)");
    }

    // ------------------------------------------------------------------ routes (paths lower-cased)
    private void route(String path, Endpoint e) {
        routes.put("/appapi" + path.toLowerCase(Locale.ROOT), e);
    }

    /** A path of version B's screens (configs.ServerConfig), without the "/appapi" prefix. */
    private void routeB(String path, Endpoint e) {
        routes.put(path.toLowerCase(Locale.ROOT), e);
    }

    private void routes() {
        final Store s = store;
        // accounts
        route("/send/send_sms", s::sendSms);
        route("/userenter/register_check_code", s::registerCheckCode);
        route("/userenter/pwd_validate_mobile", s::pwdValidateMobile);
        route("/userenter/stu_register_new", s::register);
        route("/userenter/stu_login", s::login);
        route("/userenter/reset_password_new", s::resetPassword);
        route("/Student/logout", s::logout);
        route("/student/add_register_id", s::bindRegisterId);
        // profile
        route("/User/base_info", s::baseInfo);
        route("/User/get_default_avatar", s::defaultAvatars);
        route("/user/get_user_info", s::getUserInfo);
        route("/User/edit_parent_info", s::editParentInfo);
        route("/user/update_user_info", s::updateUserInfo);
        route("/user/update_user_avatar", s::updateAvatar);
        route("/user/update_user_password", s::updatePassword);
        route("/user/user_order_list", s::orderList);
        route("/User/user_order_detail", s::orderDetail);
        route("/user/user_class_records_new", s::records);
        // home, public classes
        route("/course/get_rotation_chart", s::banners);
        route("/Course/get_open_class_list", s::publicList);
        route("/Course/get_open_class_info", s::publicInfo);
        route("/Course/reserve_open_class", s::reserveOpenClass);
        // classes and records
        route("/course/days_class_records_new", s::daysClasses);
        route("/course/month_class_records", s::monthClasses);
        route("/course/get_room_id", s::roomId);
        route("/course/app_key", s::appKey);
        route("/course/get_teacher_evaluation_new", s::teacherEvaluation);
        route("/course/get_stu_evaluation", s::studentEvaluation);
        route("/course/get_teacher_evaluation_test", s::classReport);
        route("/course/evaluation_class", s::evaluate);
        // booking
        route("/reserve/reserve_order_list", s::reserveOrderList);
        route("/reserve/teacher_search_config", s::teacherOptions);
        route("/reserve/reserve_teacher_select", s::teacherList);
        route("/teacher/teacher_detail", s::teacherDetail);
        route("/collection/add_collection", s::addCollection);
        route("/collection/cancel_collection", s::cancelCollection);
        route("/reserve/reserve_teacher_days_new", s::teacherDays);
        route("/reserve/reserve_teacher_hour_new", s::teacherHours);
        route("/reserve/check_yuyue_time", s::checkTime);
        route("/reserve/reserve_class", s::reserveClass);
        route("/reserve/pause_class", s::pauseClass);
        route("/reserve/reserve_material_type", s::textbookList);
        route("/reserve/reserve_material", s::lessonList);
        // app update
        route("/Upgrade/checkUpgrade", s::checkUpgrade);
        // version B's screens
        routeB("/user/User/getUser", s::bUserInfo);
        routeB("/user/User/updateUser", s::bUpdateUser);
        routeB("/user/User/updatePwd", s::bUpdatePassword);
        routeB("/user/User/myOrder", s::bOrderList);
        routeB("/user/User/lists", s::bNotifyList);
        routeB("/course/Course/selClass", s::bTeacherList);
        routeB("/course/Course/selCourse", s::bDateStatus);
        routeB("/course/Course/fast_select_calendar", s::bTeacherTimes);
        routeB("/course/Course/check_yuyue_time", s::bCheckTime);
        routeB("/course/Course/yuyue", s::bOrderClass);
        routeB("/course/Course/userRecords", s::bOrderedClasses);
        routeB("/course/Course/pause_course", s::bDropClass);
        routeB("/course/Course/special_pause", s::bDropPublic);
    }

    // ------------------------------------------------------------------ HTTP
    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String method = ex.getRequestMethod();
        JSONObject out = new JSONObject(true);
        int status = 200;
        Endpoint e = routes.get(path.toLowerCase(Locale.ROOT));
        if (e == null) {
            status = 404;
            out.put("code", 404);
            out.put("msg", "接口不存在: " + path);
            out.put("data", null);
        } else if (!method.equals("POST") && !method.equals("GET")) {
            status = 405;
            out.put("code", 405);
            out.put("msg", "请求方式错误");
            out.put("data", null);
        } else {
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, byte[]> uploaded = new HashMap<String, byte[]>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0 && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, uploaded);
            }
            try {
                Object[] r;
                // The endpoints run on the pool's four threads but one at a time, under the
                // Store's lock. The hooks advanceClock and lastSmsCode are synchronized on the
                // same Store object, so a test calling them while requests are running sees no
                // half-made change.
                synchronized (store) {
                    r = e.call(new Store.Params(params, uploaded));
                }
                out.put("code", Store.OK);
                out.put("msg", r[0]);
                // An endpoint that returns null data is answered with an empty object, not null.
                // Only errors carry "data": null, which is kept in the output by
                // WriteMapNullValue.
                out.put("data", r[1] == null ? new JSONObject() : r[1]);
            } catch (Store.ApiError err) {
                out.put("code", err.code);
                out.put("msg", err.getMessage());
                out.put("data", null);
            } catch (RuntimeException err) {
                err.printStackTrace();
                out.put("code", 500);
                out.put("msg", "服务器错误");
                out.put("data", null);
            }
        }
        if (!quiet) {
            System.out.println("[stubserver] " + method + " " + path + " -> " + out.get("code") + " " + out.get("msg"));
        }
        byte[] bytes = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, bytes, method.equals("HEAD"));
    }

    private void file(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String method = ex.getRequestMethod();
        StubFiles.File f = null;
        if (method.equals("GET") || method.equals("HEAD")) {
            f = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (!quiet) {
            System.out.println("[stubserver] " + method + " " + ex.getRequestURI().getPath() + " -> " + (f == null ? 404 : 200));
        }
        if (f == null) {
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), method.equals("HEAD"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        send(ex, 200, f.body, method.equals("HEAD"));
    }

    private static void send(HttpExchange ex, int status, byte[] body, boolean head) throws IOException {
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
        in.close();
        return o.toByteArray();
    }

    /** The fields of a multipart/form-data body: text into params, files (a part with a filename) into files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        // ISO-8859-1 keeps one char per byte, so the files' bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }
}
