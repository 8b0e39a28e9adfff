// Stand-in for the app's backend, which can't be had here: the server's in-memory state (users, SMS codes, sessions, uploaded files, params, tables).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Everything the server knows. Not thread-safe by itself: BackendServer holds the lock on this
 * object while a request reads or changes it. Users are kept as JSON objects in the shape the app
 * reads (UserBean field names) plus "password", which {@link #view} leaves out of replies.
 */
final class State {
    /** The system parameters (ParamsBean) served by APP_PARAM. */
    final JSONObject params;
    private final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    /** Last SMS code sent, keyed by phone + "/" + type; usedSmsCodes holds those already used. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> usedSmsCodes = new HashSet<>();
    /** Login tokens to user ids. */
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** Every other array of data.json, and the tables the endpoints add: rows in the shape of the app's beans. */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Orders waiting for payment, by order code: what they cost and what paying them does. */
    final Map<String, Payable> payables = new HashMap<>();
    /** Called with the order row after an order's status changes. */
    final List<Consumer<JSONObject>> orderListeners = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1;

    /** Something the user can pay for from a balance or through WeChat or Alipay. */
    interface Payable {
        double amount();

        void paid(JSONObject user);
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Reads the seed data: {"params": {...}, "users": [{...}, ...]}. */
    State(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        JSONObject data = JSON.parseObject(text, Feature.OrderedField);
        params = data.getJSONObject("params");
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() instanceof JSONArray && !entry.getKey().equals("users")) {
                JSONArray rows = (JSONArray) entry.getValue();
                for (int i = 0; i < rows.size(); i++) {
                    table(entry.getKey()).add(rows.getJSONObject(i));
                }
            }
        }
        JSONArray seedUsers = data.getJSONArray("users");
        for (int i = 0; seedUsers != null && i < seedUsers.size(); i++) {
            JSONObject seed = seedUsers.getJSONObject(i);
            JSONObject user = blankUser(seed.getLongValue("userId"));
            user.putAll(seed);
            if (user.getString("inviteCode").isEmpty()) {
                user.put("inviteCode", newInviteCode());
            }
            users.add(user);
            nextUserId = Math.max(nextUserId, user.getLongValue("userId") + 1);
        }
    }

    /** The format of every time the app reads (createTime, payTime ...). */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** The time now, as the app reads it. */
    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** The rows of a table, created empty on first use. */
    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of the table whose "id" is this id, or null. */
    JSONObject row(String table, long id) {
        for (JSONObject r : table(table)) {
            if (r.getLongValue("id") == id) {
                return r;
            }
        }
        return null;
    }

    /** One more than the largest "id" in the table. */
    long nextId(String table) {
        long max = 0;
        for (JSONObject r : table(table)) {
            max = Math.max(max, r.getLongValue("id"));
        }
        return max + 1;
    }

    /** Tells the listeners that this order's status changed. */
    void orderChanged(JSONObject order) {
        for (Consumer<JSONObject> listener : orderListeners) {
            listener.accept(order);
        }
    }

    List<JSONObject> users() {
        return users;
    }

    /** A user with every field the app reads set to a plain default. */
    private static JSONObject blankUser(long userId) {
        JSONObject u = new JSONObject(true);
        u.put("userId", userId);
        u.put("accountNumber", "");
        u.put("phone", "");
        u.put("password", "");
        u.put("nickName", "");
        u.put("header", "");
        u.put("sex", "");
        u.put("provinceName", "");
        u.put("cityName", "");
        u.put("inviteCode", "");
        u.put("realName", "");
        u.put("isAutonym", "0");
        u.put("isReceiveMsg", "1");
        u.put("isHavePwd", 1);
        u.put("payPwd", "");
        u.put("cashMoney", 0);
        u.put("bonusMoney", 0);
        u.put("consumerCouponMoney", 0);
        u.put("addConsumeMoney", 0);
        u.put("role", 0);
        u.put("vipRole", 0);
        u.put("marketRole", 0);
        u.put("winExclusivenessNum", 0);
        u.put("helpExclusivenessNum", 0);
        u.put("reciprocalExclusivenessNum", 0);
        u.put("fansNum", 0);
        u.put("shareFansNum", 0);
        u.put("aliCode", "");
        u.put("aliName", "");
        u.put("openId", "");
        u.put("bankName", "");
        u.put("bankCard", "");
        u.put("bankUserName", "");
        u.put("branchName", "");
        for (String flag : new String[]{"isCountry", "isCommunity", "isRun", "isBranchCompany", "isFirmGrow",
                "isSystemManager", "isMerchants", "isShareHolder", "isChairman", "isSupremo", "isViceSupremo",
                "isCOO", "isBusiness", "isGoldLecturer", "isGoodEmployee", "isTechnology", "isConsultant",
                "isPartner"}) {
            u.put(flag, 0);
        }
        return u;
    }

    /** A copy of the user fit for a reply: no login password, the pay password only as "set". */
    static JSONObject view(JSONObject user, String token) {
        JSONObject v = new JSONObject(true);
        v.putAll(user);
        v.remove("password");
        if (!v.getString("payPwd").isEmpty()) {
            v.put("payPwd", "******");
        }
        v.put("token", token);
        return v;
    }

    JSONObject userById(long userId) {
        for (JSONObject u : users) {
            if (u.getLongValue("userId") == userId) {
                return u;
            }
        }
        return null;
    }

    /** Login names: the account name first, then the phone. */
    JSONObject userByAccountOrPhone(String name) {
        for (JSONObject u : users) {
            if (u.getString("accountNumber").equals(name)) {
                return u;
            }
        }
        for (JSONObject u : users) {
            if (u.getString("phone").equals(name)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByInviteCode(String inviteCode) {
        for (JSONObject u : users) {
            if (u.getString("inviteCode").equalsIgnoreCase(inviteCode)) {
                return u;
            }
        }
        return null;
    }

    JSONObject addUser(String accountNumber, String phone, String password) {
        JSONObject u = blankUser(nextUserId++);
        u.put("accountNumber", accountNumber);
        u.put("phone", phone);
        u.put("password", password);
        u.put("nickName", accountNumber);
        u.put("inviteCode", newInviteCode());
        users.add(u);
        return u;
    }

    private String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            code = sb.toString();
        } while (userByInviteCode(code) != null);
        return code;
    }

    /** A new random 6-digit code for this phone and type; it replaces any earlier one. */
    String newSmsCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        usedSmsCodes.remove(phone + "/" + type);
        return code;
    }

    String lastSmsCode(String phone, int type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** True when the code is the last one sent for this phone and type and not used yet. */
    boolean useSmsCode(String phone, int type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key)) || usedSmsCodes.contains(key)) {
            return false;
        }
        usedSmsCodes.add(key);
        return true;
    }

    String newToken(JSONObject user) {
        String token = hex(16);
        sessions.put(token, user.getLongValue("userId"));
        return token;
    }

    /** The user whose token this is, if sessionId names that same user; else null. */
    JSONObject session(String sessionId, String token) {
        Long userId = token == null ? null : sessions.get(token);
        if (userId == null || sessionId == null || !sessionId.trim().equals(String.valueOf(userId))) {
            return null;
        }
        return userById(userId);
    }

    /** Keeps the bytes and returns the name they are served under. */
    String storeFile(byte[] bytes, String contentType, String originalName) {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0 && originalName.substring(dot + 1).matches("[A-Za-z0-9]{1,8}")) {
            ext = originalName.substring(dot).toLowerCase();
        }
        String name = (files.size() + 1) + "-" + hex(4) + ext;
        files.put(name, new StoredFile(bytes, contentType));
        return name;
    }

    StoredFile file(String name) {
        return files.get(name);
    }

    int fileCount() {
        return files.size();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
