// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that speaks the app's API.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melladex.base.util.rsa.Des3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's requests: GET /fansFactory/app/... with query parameters, replying with the
 * envelope {"status","statusCode","message","data"} where data is the Des3-encoded JSON payload.
 * Each endpoint is one entry in {@link #routes}. Uploads (POST multipart to /fansFactory/fileupload)
 * are kept in memory and served back under /files/.
 */
public class BackendServer {
    static final String UPLOAD_PATH = "/fansFactory/fileupload";
    static final String FILES_PATH = "/files/";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /** One API endpoint; user is the logged-in user or null. */
    interface Endpoint {
        JSONObject handle(Map<String, String> q, JSONObject user) throws Exception;
    }

    private static final class Route {
        final boolean needsLogin;
        final Endpoint endpoint;

        Route(boolean needsLogin, Endpoint endpoint) {
            this.needsLogin = needsLogin;
            this.endpoint = endpoint;
        }
    }

    /** A request the server turns down; the message goes to the app as a failure reply. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Failure(String message) {
            super(message);
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final State state;
    private HttpServer server;
    private ExecutorService executor;

    BackendServer(State state) {
        this.state = state;
        route("/fansFactory/app/syssysparam/list/json", false, this::appParam);
        route("/fansFactory/app/sms/send/json", false, this::sendSms);
        route("/fansFactory/app/appUser/register/json", false, this::register);
        route("/fansFactory/app/appUser/login/json", false, this::login);
        route("/fansFactory/app/appUser/findPwd/json", false, this::findPwd);
        route("/fansFactory/app/userInfo/look/json", true, this::userInfo);
        route("/fansFactory/app/feedback/save/json", false, this::feedback);
        CatalogApi.register(this, state);
        GoodsApi.register(this, state);
        OrderApi.register(this, state);
        AfterSaleApi.register(this, state);
        FinanceApi.register(this, state);
        MemberApi.register(this, state);
        ShopApi.register(this, state);
        MessageApi.register(this, state);
        AccountApi.register(this, state);
        SchoolApi.register(this, state);
    }

    /** Adds an endpoint: its path (single slashes), whether it needs a logged-in user, and its handler. */
    void route(String path, boolean needsLogin, Endpoint endpoint) {
        routes.put(path, new Route(needsLogin, endpoint));
    }

    // ---- endpoints ----

    /** APP_PARAM: the system parameters. */
    private JSONObject appParam(Map<String, String> q, JSONObject user) throws Exception {
        return success("操作成功", state.params);
    }

    /** SENDSMS: phone, type. The code goes to stdout instead of an SMS gateway. */
    private JSONObject sendSms(Map<String, String> q, JSONObject user) throws Exception {
        String phone = phone(q);
        int type = smsType(q.get("type"));
        String code = state.newSmsCode(phone, type);
        System.out.println("SMS code for " + phone + ": " + code);
        return success("验证码已发送", null);
    }

    /** REGISTER: accountNumber, phone, code (SMS type 1), password, optional inviteCode. */
    private JSONObject register(Map<String, String> q, JSONObject user) throws Exception {
        String account = required(q, "accountNumber", "请输入账号");
        String phone = phone(q);
        String code = required(q, "code", "请输入验证码");
        String password = required(q, "password", "请输入密码");
        String inviteCode = q.get("inviteCode");
        if (state.userByAccountOrPhone(account) != null) {
            throw new Failure("该账号已存在");
        }
        if (state.userByAccountOrPhone(phone) != null) {
            throw new Failure("该手机号已注册");
        }
        JSONObject inviter = inviteCode == null || inviteCode.trim().isEmpty() ? null : state.userByInviteCode(inviteCode.trim());
        if (inviter == null && inviteCode != null && !inviteCode.trim().isEmpty()) {
            throw new Failure("邀请码不存在");
        }
        if (!state.useSmsCode(phone, 1, code)) {
            throw new Failure("验证码错误");
        }
        state.addUser(account, phone, password).put("inviteId", inviter == null ? 0 : inviter.getLongValue("userId"));
        return success("注册成功", null);
    }

    /** LOGIN: accountNumber (account name or phone), password. Replies the user with a new token. */
    private JSONObject login(Map<String, String> q, JSONObject user) throws Exception {
        String account = required(q, "accountNumber", "请输入账号");
        String password = required(q, "password", "请输入密码");
        JSONObject found = state.userByAccountOrPhone(account);
        if (found == null || !found.getString("password").equals(password)) {
            throw new Failure("账号或密码错误");
        }
        return success("登录成功", State.view(found, state.newToken(found)));
    }

    /** FINDPWD: accountNumber, phone, code (SMS type 3), password. */
    private JSONObject findPwd(Map<String, String> q, JSONObject user) throws Exception {
        String account = required(q, "accountNumber", "请输入账号");
        String phone = phone(q);
        String code = required(q, "code", "请输入验证码");
        String password = required(q, "password", "请输入新密码");
        JSONObject found = state.userByAccountOrPhone(account);
        if (found == null) {
            throw new Failure("账号不存在");
        }
        if (!found.getString("phone").equals(phone)) {
            throw new Failure("账号与手机号不匹配");
        }
        if (!state.useSmsCode(phone, 3, code)) {
            throw new Failure("验证码错误");
        }
        found.put("password", password);
        found.put("isHavePwd", 1);
        return success("密码修改成功", null);
    }

    /** USERINFO: the logged-in user. */
    private JSONObject userInfo(Map<String, String> q, JSONObject user) throws Exception {
        return success("操作成功", State.view(user, q.get("token")));
    }

    /** FEEDBACK: content, from the logged-in user or a guest. */
    private JSONObject feedback(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject entry = new JSONObject(true);
        entry.put("userId", user == null ? 0 : user.getLongValue("userId"));
        entry.put("content", required(q, "content", "请输入内容"));
        state.feedbacks.add(entry);
        return success("提交成功", null);
    }

    /** A copy of the rows of one table of the server's state (see State#table). */
    public List<JSONObject> table(String name) {
        synchronized (state) {
            List<JSONObject> copy = new ArrayList<>();
            for (JSONObject row : state.table(name)) {
                copy.add((JSONObject) row.clone());
            }
            return copy;
        }
    }

    /** The live record of the user with this account name or phone (tests set balances on it before acting). */
    public JSONObject user(String account) {
        synchronized (state) {
            return state.userByAccountOrPhone(account);
        }
    }

    /** Adds a user, as registering does (for tests that need a user of their own). */
    public void addUser(String account, String phone, String password) {
        synchronized (state) {
            state.addUser(account, phone, password);
        }
    }

    /** How many files SAVE_IMG has kept. */
    public int uploads() {
        synchronized (state) {
            return state.fileCount();
        }
    }

    /** The messages customer service has received, oldest first. */
    public List<JSONObject> feedbacks() {
        synchronized (state) {
            return new ArrayList<>(state.feedbacks);
        }
    }

    // ---- request checks ----

    static String required(Map<String, String> q, String key, String message) {
        String value = q.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(message);
        }
        return value;
    }

    static String phone(Map<String, String> q) {
        String phone = required(q, "phone", "请输入手机号").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new Failure("手机号格式不正确");
        }
        return phone;
    }

    /** SMS types the app sends: 1 register/bank card ... 8 withdraw. */
    private static int smsType(String type) {
        try {
            int t = Integer.parseInt(type == null ? "" : type.trim());
            if (t >= 1 && t <= 8) {
                return t;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Failure("验证码类型错误");
    }

    // ---- replies ----

    static JSONObject success(String message, Object payload) throws Exception {
        JSONObject r = envelope("success", message);
        r.put("data", payload == null ? null : Des3.encode(JSON.toJSONString(payload)));
        return r;
    }

    /** A list reply cut to the requested page (pageIndex from 1, pageSize default 10), with "page". */
    static JSONObject successPage(String message, List<?> all, Map<String, String> q) throws Exception {
        int pageIndex = Math.max(1, intParam(q, "pageIndex", 1));
        int pageSize = Math.max(1, intParam(q, "pageSize", 10));
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JSONObject r = success(message, new ArrayList<>(all.subList(from, to)));
        JSONObject page = new JSONObject(true);
        page.put("hasNext", to < all.size());
        page.put("totalCount", all.size());
        page.put("pageIndex", pageIndex);
        r.put("page", page);
        return r;
    }

    static JSONObject failure(String message) {
        JSONObject r = envelope("error", message);
        r.put("data", null);
        return r;
    }

    private static JSONObject loginRequired() {
        return envelope("login", "请先登录");
    }

    private static JSONObject envelope(String status, String message) {
        JSONObject r = new JSONObject(true);
        r.put("status", status);
        r.put("statusCode", "200");
        r.put("message", message);
        return r;
    }

    static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] pathAndQuery = pathAndQuery(ex.getRequestURI());
            String path = pathAndQuery[0];
            if (path.equals(UPLOAD_PATH)) {
                upload(ex);
            } else if (path.startsWith(FILES_PATH)) {
                serveFile(ex, path.substring(FILES_PATH.length()));
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    sendJson(ex, 404, failure("接口不存在"));
                    return;
                }
                Map<String, String> q = query(pathAndQuery[1]);
                JSONObject reply;
                synchronized (state) {
                    JSONObject user = state.session(q.get("sessionId"), q.get("token"));
                    if (route.needsLogin && user == null) {
                        reply = loginRequired();
                    } else {
                        try {
                            reply = route.endpoint.handle(q, user);
                        } catch (Failure f) {
                            reply = failure(f.getMessage());
                        }
                    }
                }
                sendJson(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, failure("服务器繁忙，请稍后再试"));
        } finally {
            ex.close();
        }
    }

    /**
     * The path with repeated slashes made single, and the raw query. The URI is read as sent: the
     * app's "//fansFactory/..." would otherwise parse as a host name.
     */
    static String[] pathAndQuery(URI uri) {
        String s = uri.toString();
        if (uri.getScheme() != null) {
            int start = s.indexOf('/', s.indexOf("//") + 2);
            s = start < 0 ? "/" : s.substring(start);
        }
        int hash = s.indexOf('#');
        if (hash >= 0) {
            s = s.substring(0, hash);
        }
        int mark = s.indexOf('?');
        String path = mark < 0 ? s : s.substring(0, mark);
        String query = mark < 0 ? "" : s.substring(mark + 1);
        return new String[]{path.replaceAll("/{2,}", "/"), query};
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            q.put(key, value);
        }
        return q;
    }

    /** SAVE_IMG: every part named "file" is kept; replies {"url":[...]} raw, one URL per file in order. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!"POST".equals(ex.getRequestMethod()) || m == null || !type.startsWith("multipart/form-data") || !m.find()) {
            sendBytes(ex, 400, "application/json;charset=utf-8", "{\"url\":[]}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        JSONArray urls = new JSONArray();
        synchronized (state) {
            for (Part part : multipart(body, m.group(1))) {
                if ("file".equals(part.name)) {
                    String name = state.storeFile(part.content, part.contentType, part.fileName);
                    urls.add(baseUrl() + FILES_PATH + name);
                }
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("url", urls);
        sendBytes(ex, urls.isEmpty() ? 400 : 200, "application/json;charset=utf-8",
                reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.StoredFile file;
        synchronized (state) {
            file = state.file(name);
        }
        if (file == null) {
            sendBytes(ex, 404, "text/plain;charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendBytes(ex, 200, file.contentType, file.bytes);
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] content;
    }

    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter may start the body, without the CRLF before it.
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        int skip = delimiter.length - 2;
        while (pos >= 0) {
            int start = pos + skip;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            Matcher name = PART_NAME.matcher(disposition);
            Matcher fileName = PART_FILE_NAME.matcher(disposition);
            Matcher type = PART_TYPE.matcher(headers);
            part.name = name.find() ? name.group(1) : null;
            part.fileName = fileName.find() ? fileName.group(1) : null;
            part.contentType = type.find() ? type.group(1) : null;
            if (part.contentType == null && part.fileName != null) {
                part.contentType = URLConnection.guessContentTypeFromName(part.fileName);
            }
            if (part.contentType == null) {
                part.contentType = "application/octet-stream";
            }
            byte[] content = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            part.content = content;
            parts.add(part);
            pos = next;
            skip = delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject reply) throws IOException {
        String text = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
        sendBytes(ex, code, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- lifecycle ----

    /** Starts a server on 127.0.0.1 on a free port, seeded from data.json. */
    public static BackendServer start() throws IOException {
        return start(0, dataFile());
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(new State(dataFile));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    /** -Dbackend.data=<file>, else stubs/server/data.json or data.json under the working directory. */
    static Path dataFile() {
        String property = System.getProperty("backend.data");
        if (property != null) {
            return Paths.get(property);
        }
        for (String candidate : new String[]{"stubs/server/data.json", "data.json"}) {
            Path p = Paths.get(candidate);
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        throw new IllegalStateException("data.json not found; set -Dbackend.data=<path>");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code sent to this phone for this type (still given after it is used), or null. */
    public String lastSmsCode(String phone, int type) {
        synchronized (state) {
            return state.lastSmsCode(phone, type);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port, dataFile());
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }
}
