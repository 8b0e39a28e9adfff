// Stand-in for the app's backend, which can't be had here: the endpoints of settings, profile, security and the other sign-ins.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static backend.BackendServer.required;
import static backend.BackendServer.success;
import static backend.BackendServer.successPage;

/**
 * Tables: appVersions (VersionInfoBean rows plus appOsType, status 2 = released, and "file", the
 * stored package that downUrl points at), phoneChecks ({id, userId}: the current phone was
 * verified by VERITIFY_SMS_CODE, which lets one ALTER_PHONE without an old code through).
 * Users gain openId / unionId / aliCode (OPERTHIRD), descr and birthday (UPDATE_INFO), inviteId
 * and createTime (QUICKLOGIN).
 */
final class AccountApi {
    private static final String APP = "/fansFactory/app/";

    private AccountApi() {
    }

    static void register(BackendServer server, State state) {
        // Every version row gets a 256 KiB package. It holds a readable label at the start and
        // zero bytes after that. The id that storeFile returns is kept under "file", and the list
        // endpoint turns it into downUrl.
        for (JSONObject version : state.table("appVersions")) {
            byte[] apk = new byte[256 * 1024];
            byte[] text = ("stand-in package of version " + version.getString("version")).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, apk, 0, text.length);
            version.put("file", state.storeFile(apk, "application/vnd.android.package-archive", "xf.apk"));
        }

        // VERSION_INFO: appOsType, status; the newest first.
        server.route(APP + "appVersion/list/json", false, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject v : state.table("appVersions")) {
                // A filter that is missing from the query falls back to the row's own value. It
                // therefore matches every row, so a query with neither appOsType nor status
                // returns all versions.
                if (v.getString("appOsType").equals(q.getOrDefault("appOsType", v.getString("appOsType")))
                        && v.getString("status").equals(q.getOrDefault("status", v.getString("status")))) {
                    // The row is cloned so that removing "file" and adding downUrl change only the
                    // reply, not the stored version row.
                    JSONObject reply = (JSONObject) v.clone();
                    reply.put("downUrl", server.baseUrl() + BackendServer.FILES_PATH + reply.remove("file"));
                    // Inserting at the front reverses table order, so rows appended later come
                    // first. Rows appended oldest first, for example, come back newest first.
                    list.add(0, reply);
                }
            }
            return successPage("操作成功", list, q);
        });

        // UPDATE_INFO: one group of fields; replies the whole user.
        server.route(APP + "userInfo/alterInfo/json", true, (q, user) -> {
            String header = q.get("header");
            // All of these checks run before the first write to the user. A rejected request
            // therefore leaves every field as it was. provinceName is the one exception: its check
            // sits just below, still ahead of any write.
            if (header != null && !header.startsWith("http")) {
                throw new BackendServer.Failure("头像地址无效");
            }
            if (q.containsKey("nickName")) {
                required(q, "nickName", "请输入昵称");
            }
            String sex = q.get("sex");
            if (sex != null && !sex.equals("男") && !sex.equals("女")) {
                throw new BackendServer.Failure("性别只能是男或女");
            }
            String receive = q.get("isReceiveMsg");
            if (receive != null && !receive.equals("0") && !receive.equals("1")) {
                throw new BackendServer.Failure("参数错误");
            }
            // Sending provinceId also replaces provinceName, cityName and cityId. A city that is
            // left out becomes "", so an old city never stays under a new province.
            if (q.containsKey("provinceId")) {
                user.put("provinceName", required(q, "provinceName", "请选择省份"));
                user.put("cityName", q.getOrDefault("cityName", ""));
                user.put("cityId", q.getOrDefault("cityId", ""));
            }
            // The loop stores trimmed values and runs after the province block. It overwrites the
            // cityId stored there with its trimmed form, and stores provinceId itself.
            for (String key : new String[]{"header", "nickName", "descr", "birthday", "sex", "isReceiveMsg", "provinceId", "cityId"}) {
                if (q.containsKey(key)) {
                    user.put(key, q.get(key).trim());
                }
            }
            return success("修改成功", State.view(user, q.get("token")));
        });

        // VERITIFY_SMS_CODE: phone (the user's own), content (SMS type 4).
        server.route(APP + "sms/verifySmsCode/json", true, (q, user) -> {
            String phone = required(q, "phone", "请输入手机号");
            if (!phone.equals(user.getString("phone"))) {
                throw new BackendServer.Failure("手机号与当前绑定的不一致");
            }
            if (!state.useSmsCode(phone, 4, q.get("content"))) {
                throw new BackendServer.Failure("验证码错误");
            }
            // Each successful verification appends a new row, even for a user who already has one.
            // Verifying twice therefore lets two phone changes go through without oldCode, because
            // takeCheck removes only one row per change.
            JSONObject check = new JSONObject(true);
            check.put("id", state.nextId("phoneChecks"));
            check.put("userId", user.getLongValue("userId"));
            state.table("phoneChecks").add(check);
            return success("验证成功", null);
        });

        // ALTER_PHONE: newPhone, newCode (SMS type 4 or 5 to the new phone), and oldCode (SMS type 5
        // to the current phone) unless the current phone was verified by VERITIFY_SMS_CODE.
        server.route(APP + "userInfo/changePhone/json", true, (q, user) -> {
            String newPhone = newPhone(state, user, q.get("newPhone"));
            String newCode = required(q, "newCode", "请输入验证码");
            String oldCode = q.get("oldCode");
            String phone = user.getString("phone");
            // The old phone is only looked at here: lastSmsCode is read, and the check is not
            // removed. It is spent further down, after newCode has passed, so a wrong newCode
            // fails while the old phone's code or verification row is still in place.
            if (oldCode != null ? !oldCode.equals(state.lastSmsCode(phone, 5)) : !takeCheck(state, user, false)) {
                throw new BackendServer.Failure("原手机号验证失败");
            }
            // A new-phone code of type 4 is tried first. The `&&` means type 5 is tried only when
            // type 4 does not match.
            if (!state.useSmsCode(newPhone, 4, newCode) && !state.useSmsCode(newPhone, 5, newCode)) {
                throw new BackendServer.Failure("验证码错误");
            }
            if (oldCode != null ? !state.useSmsCode(phone, 5, oldCode) : !takeCheck(state, user, true)) {
                throw new BackendServer.Failure("原手机号验证失败");
            }
            user.put("phone", newPhone);
            return success("修改成功", null);
        });

        // BINDPHONE: phone, code (SMS type 5) for a user with no phone yet; replies the user.
        server.route(APP + "userInfo/bindphone/json", true, (q, user) -> {
            // An empty string means the user has no phone. Anyone who already has one is turned
            // away before the new phone is checked or any code is tried.
            if (!user.getString("phone").isEmpty()) {
                throw new BackendServer.Failure("您已绑定手机号");
            }
            String phone = newPhone(state, user, q.get("phone"));
            if (!state.useSmsCode(phone, 5, q.get("code"))) {
                throw new BackendServer.Failure("验证码错误");
            }
            user.put("phone", phone);
            return success("绑定成功", State.view(user, q.get("token")));
        });

        // ALTERPASSWORD: oldPwd, pwd.
        server.route(APP + "appUser/changePassword/json", true, (q, user) -> {
            if (!user.getString("password").equals(required(q, "oldPwd", "请输入原密码"))) {
                throw new BackendServer.Failure("原密码错误");
            }
            user.put("password", required(q, "pwd", "请输入新密码"));
            return success("修改成功", null);
        });

        // CHANGEPAYPWD: oldPwd, newPwd (6 digits).
        server.route(APP + "userInfo/changePayPwd/json", true, (q, user) -> {
            if (user.getString("payPwd").isEmpty()) {
                throw new BackendServer.Failure("请先设置交易密码");
            }
            // The required call sits inside the comparison, so a missing oldPwd fails with its own
            // message before any mismatch is reported. The new value is then checked by payPwd
            // before it is stored.
            if (!user.getString("payPwd").equals(required(q, "oldPwd", "请输入原交易密码"))) {
                throw new BackendServer.Failure("原交易密码错误");
            }
            user.put("payPwd", payPwd(q.get("newPwd")));
            return success("修改成功", null);
        });

        // SETPAYPWD: phone (the user's own), code (SMS type 6 to set, 7 to recover), payPwd.
        server.route(APP + "userInfo/setPayPwd/json", true, (q, user) -> {
            // The new pay password's format is checked before the phone. A malformed payPwd is
            // therefore rejected before any SMS code is tried.
            String phone = BackendServer.phone(q);
            String pwd = payPwd(q.get("payPwd"));
            if (!phone.equals(user.getString("phone"))) {
                throw new BackendServer.Failure("手机号与当前绑定的不一致");
            }
            // A type 6 code (set) is tried first, then a type 7 code (recover). Either one allows
            // the password to be stored.
            if (!state.useSmsCode(phone, 6, q.get("code")) && !state.useSmsCode(phone, 7, q.get("code"))) {
                throw new BackendServer.Failure("验证码错误");
            }
            user.put("payPwd", pwd);
            return success("设置成功", null);
        });

        // AUTHENTICATION: userName, identifyNum (18-character ID number with its check digit).
        server.route(APP + "userInfo/authentication/json", true, (q, user) -> {
            if ("1".equals(user.getString("isAutonym"))) {
                throw new BackendServer.Failure("您已实名认证");
            }
            String name = required(q, "userName", "请输入您的真实姓名").trim();
            // Upper-casing lets a lowercase final x pass the check-character test in idNumber.
            if (!idNumber(required(q, "identifyNum", "请输入您的身份证号").trim().toUpperCase())) {
                throw new BackendServer.Failure("身份证号格式不正确");
            }
            user.put("realName", name);
            user.put("isAutonym", "1");
            return success("认证成功", null);
        });

        // OPERTHIRD: type 1 WeChat (openId, unionId) / 2 Alipay (aliCode); bindType 1 bind / 2 unbind.
        server.route(APP + "appUser/bindThirdAccount/json", true, (q, user) -> {
            // Only type "1" and type "2" name a field. Any other value, or none at all, fails
            // here.
            String field = "1".equals(q.get("type")) ? "openId" : "2".equals(q.get("type")) ? "aliCode" : null;
            if (field == null) {
                throw new BackendServer.Failure("绑定类型错误");
            }
            // Unbinding also clears unionId, even for Alipay (type 2). It fails when the field is
            // already empty.
            if ("2".equals(q.get("bindType"))) {
                if (user.getString(field).isEmpty()) {
                    throw new BackendServer.Failure("未绑定该账号");
                }
                user.put(field, "");
                user.put("unionId", "");
                return success("解绑成功", State.view(user, q.get("token")));
            }
            String id = required(q, field, "授权失败");
            for (JSONObject other : state.users()) {
                // Other users are compared by reference. Binding an id the same user already holds
                // passes and simply stores it again.
                if (id.equals(other.getString(field)) && other != user) {
                    throw new BackendServer.Failure("该账号已绑定其他用户");
                }
            }
            user.put(field, id);
            // unionId is written only for WeChat. A WeChat bind without unionId stores "" and
            // clears any earlier value.
            if (field.equals("openId")) {
                user.put("unionId", q.getOrDefault("unionId", ""));
            }
            return success("绑定成功", State.view(user, q.get("token")));
        });

        // QUICKLOGIN: phone, code (SMS type 2), inviteCode for a new phone; a new phone makes a
        // user with no password.
        server.route(APP + "appuser/quickLogin/json", false, (q, user) -> {
            String phone = BackendServer.phone(q);
            String inviteCode = q.getOrDefault("inviteCode", "").trim();
            JSONObject found = state.userByAccountOrPhone(phone);
            JSONObject inviter = inviteCode.isEmpty() ? null : state.userByInviteCode(inviteCode);
            // The invite code is checked only for a phone with no user yet, and before the SMS
            // code is tried. An existing user's wrong invite code is ignored, and a bad code for a
            // new phone fails without the SMS code being tried.
            if (found == null && !inviteCode.isEmpty() && inviter == null) {
                throw new BackendServer.Failure("邀请码不存在");
            }
            if (!state.useSmsCode(phone, 2, q.get("code"))) {
                throw new BackendServer.Failure("验证码错误");
            }
            if (found == null) {
                // A new user is created with the phone as both of the first two arguments and an
                // empty third. They are marked as having no password. inviteId 0 means nobody
                // invited them.
                found = state.addUser(phone, phone, "");
                found.put("isHavePwd", 0);
                found.put("inviteId", inviter == null ? 0 : inviter.getLongValue("userId"));
                found.put("createTime", State.now());
            }
            // Every login, for new and existing users alike, gets a fresh token from newToken.
            return success("登录成功", State.view(found, state.newToken(found)));
        });
    }

    /** A phone the user can move to: well formed, not theirs already, nobody else's. */
    private static String newPhone(State state, JSONObject user, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            throw new BackendServer.Failure("请输入新手机号");
        }
        // The trimmed phone must be 11 digits starting with 1. For example, "13800000000" passes
        // and "2380000000" fails.
        if (!phone.trim().matches("1\\d{10}")) {
            throw new BackendServer.Failure("手机号格式不正确");
        }
        // The user's own phone is checked before the lookup of all users. Moving to one's own
        // number gets this message, rather than the already-bound one, even though
        // userByAccountOrPhone would also find that user.
        if (phone.trim().equals(user.getString("phone"))) {
            throw new BackendServer.Failure("新手机号不能与原手机号相同");
        }
        if (state.userByAccountOrPhone(phone.trim()) != null) {
            throw new BackendServer.Failure("该手机号已被绑定");
        }
        return phone.trim();
    }

    /** Whether the user has verified the current phone; remove uses the verification up. */
    private static boolean takeCheck(State state, JSONObject user, boolean remove) {
        // Only the first row for the user is used. Removing it through the iterator takes out just
        // that row while the scan is still running.
        for (Iterator<JSONObject> it = state.table("phoneChecks").iterator(); it.hasNext(); ) {
            if (it.next().getLongValue("userId") == user.getLongValue("userId")) {
                if (remove) {
                    it.remove();
                }
                return true;
            }
        }
        return false;
    }

    private static String payPwd(String pwd) {
        // A missing value fails, as does anything that is not exactly six digits. For example,
        // "12345" and "12a456" fail, while "012345" passes.
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new BackendServer.Failure("交易密码为6位数字");
        }
        return pwd;
    }

    /** 17 digits and a check character computed from them (GB 11643). */
    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight for digit i is 2^(17-i) mod 11. For i = 0 this is 131072 mod 11 = 7; for
            // i = 16 it is 2^1 = 2.
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The remainder picks the expected check character from this table. A remainder of 0
        // expects '1' and a remainder of 2 expects 'X'.
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
