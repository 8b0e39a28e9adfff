/*
 * Robolectric tests for account security against the fake server. They cover changing or binding
 * the phone, changing and recovering the login password, setting, changing and recovering the pay
 * password, and real-name verification. Each SMS step goes through `sms`, which reads the code the
 * server stored for a phone and type and waits until the tap's reply is shown. Most flows start
 * from the security screen returned by `security`, after it has loaded the user.
 */
package com.briretia.xf.ui.account.set;

import static com.briretia.xf.ui.account.set.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.BindPhoneActivity;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.account.MyInfoActivity;
import com.briretia.xf.ui.account.SMRZActivity;
import com.briretia.xf.ui.account.VerificationCodeActivity;
import com.briretia.xf.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SecurityTest extends AppTest {

    /** Taps the send button and returns the code the server sent to this phone for this SMS type. */
    private static String sms(Activity activity, int button, String phone, int type) throws Exception {
        // Keeps the stored code and the toast count from before the tap. The wait ends only once
        // the stored code differs from the old one and a new toast has been shown.
        String before = server.lastSmsCode(phone, type);
        int toasts = ShadowToast.shownToastCount();
        click(activity, button);
        // The reply's "验证码已发送" is awaited too, so it cannot land after a later step's message.
        waitFor(() -> server.lastSmsCode(phone, type) != null && !server.lastSmsCode(phone, type).equals(before)
                && ShadowToast.shownToastCount() > toasts);
        return server.lastSmsCode(phone, type);
    }

    private static ZHYAQActivity security() throws Exception {
        ZHYAQActivity security = start(ZHYAQActivity.class);
        // A non-empty phone label shows the user info has arrived, so later taps act on a loaded
        // screen.
        waitFor(() -> !text(security, R.id.tv_phone).isEmpty());
        return security;
    }

    @Test
    public void changeThePhoneWithCodesToTheOldAndTheNewNumber() throws Exception {
        JSONObject user = newUser("sec_phone1");
        String old = user.getString("phone");
        ZHYAQActivity security = security();
        click(security, R.id.ll_phone);
        SetPhoneActivity step1 = follow(security, SetPhoneActivity.class);
        // The old number gets a type-5 code in step one. The new number gets a type-4 code in step
        // two.
        type(step1, R.id.et_code, sms(step1, R.id.tv_send_sms, old, 5));
        click(step1, R.id.btn_confirm);
        SetPhoneActivity2 step2 = follow(step1, SetPhoneActivity2.class);
        type(step2, R.id.et_phone, "16600000001");
        String code = sms(step2, R.id.tv_send_sms, "16600000001", 4);
        // Types a code that surely differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise. This produces the "验证码错误" toast.
        type(step2, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(step2, R.id.et_code, code);
        click(step2, R.id.btn_confirm);
        waitForToast("修改成功");
        assertTrue(step2.isFinishing());
        assertEquals("16600000001", server.user("sec_phone1").getString("phone"));
    }

    @Test
    public void changeThePhoneFromTheProfileAfterVerifyingTheOldOne() throws Exception {
        String old = newUser("sec_phone2").getString("phone");
        MyInfoActivity info = start(MyInfoActivity.class);
        waitFor(() -> !text(info, R.id.tv_phone).isEmpty());
        click(info, R.id.ll_phone);
        VerificationCodeActivity verify = follow(info, VerificationCodeActivity.class);
        // The verification screen requests a type-4 code for the old number by itself, so the test
        // only waits for it.
        waitFor(() -> server.lastSmsCode(old, 4) != null);
        ViewGroup codeView = verify.findViewById(R.id.phone_code_view);
        ((TextView) codeView.getChildAt(1)).setText(server.lastSmsCode(old, 4));
        click(verify, R.id.phone_next_btn);
        // Waits for the next screen to be started, which happens only after the server accepts the
        // code.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        BindPhoneActivity bind = follow(verify, BindPhoneActivity.class);
        assertEquals("修改手机号", text(bind, R.id.tv_login_hint));
        // The new number is typed with spaces. The code request and the stored phone both use it
        // without them, "16600000002".
        type(bind, R.id.et_phone, "166 0000 0002");
        type(bind, R.id.et_code, sms(bind, R.id.tv_send_sms, "16600000002", 5));
        click(bind, R.id.btn_confirm);
        waitFor(bind::isFinishing);
        // Finishing the bind screen must also have finished the verification screen behind it.
        assertTrue(verify.isFinishing());
        assertEquals("16600000002", server.user("sec_phone2").getString("phone"));
    }

    @Test
    public void bindAPhoneToAnAccountThatHasNone() throws Exception {
        // An account created with an empty phone, so the profile's phone row leads straight to
        // binding.
        server.addUser("sec_nophone", "", "pw-np");
        logIn("sec_nophone", "pw-np");
        MyInfoActivity info = start(MyInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_nickName).equals("sec_nophone"));
        click(info, R.id.ll_phone);
        BindPhoneActivity bind = follow(info, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "16600000003");
        type(bind, R.id.et_code, sms(bind, R.id.tv_send_sms, "16600000003", 5));
        click(bind, R.id.btn_confirm);
        waitFor(bind::isFinishing);
        assertEquals("16600000003", server.user("sec_nophone").getString("phone"));
        // The bound number must also reach the locally stored user, not only the server.
        assertEquals("16600000003", UserUtil.getPhone());
    }

    @Test
    public void changeTheLoginPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        newUser("sec_pwd");
        ZHYAQActivity security = security();
        click(security, R.id.ll_pswd);
        PwdLoginAlterActivity alter = follow(security, PwdLoginAlterActivity.class);
        type(alter, R.id.et_pwd_old, "wrong");
        type(alter, R.id.et_pwd, "newpass1");
        type(alter, R.id.et_pwd_again, "newpass2");
        click(alter, R.id.btn_confirm);
        // The mismatch is caught on the screen before any request, so the toast is read at once.
        assertEquals("两次输入密码不一致", lastToast());
        type(alter, R.id.et_pwd_again, "newpass1");
        click(alter, R.id.btn_confirm);
        // A wrong old password is refused by the server. "pwsec_pwd" is the password the test
        // treats as the current one.
        waitForToast("原密码错误");
        type(alter, R.id.et_pwd_old, "pwsec_pwd");
        click(alter, R.id.btn_confirm);
        waitFor(alter::isFinishing);

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "sec_pwd");
        type(login, R.id.et_pwd, "pwsec_pwd");
        click(login, R.id.btn_confirm);
        // After the change, the old password is refused and only "newpass1" logs in.
        waitForToast("账号或密码错误");
        logIn("sec_pwd", "newpass1");
        assertTrue(UserUtil.isLogin());
    }

    @Test
    public void recoverTheLoginPasswordWithAnSmsCode() throws Exception {
        String phone = newUser("sec_find").getString("phone");
        PwdLoginAlterActivity alter = start(PwdLoginAlterActivity.class);
        click(alter, R.id.btn_find_login);
        PwdSetAndFindActivity find = follow(alter, PwdSetAndFindActivity.class);
        // Recovery uses a type-3 code. The server then stores the new login password as typed.
        type(find, R.id.et_code, sms(find, R.id.tv_send_sms, phone, 3));
        type(find, R.id.et_pwd, "found123");
        type(find, R.id.et_pwd_again, "found123");
        click(find, R.id.btn_confirm);
        waitFor(find::isFinishing);
        assertEquals("found123", server.user("sec_find").getString("password"));
    }

    @Test
    public void setThenChangeThenRecoverThePayPassword() throws Exception {
        String phone = newUser("sec_pay").getString("phone");
        ZHYAQActivity security = security();
        // The row reads "设置交易密码" while no pay password is set, and "修改交易密码" once one is.
        assertEquals("设置交易密码", text(security, R.id.tv_set_jy_pswd));
        click(security, R.id.ll_jy_pswd);
        PayPwdSetAndFindActivity set = follow(security, PayPwdSetAndFindActivity.class);
        type(set, R.id.et_code, sms(set, R.id.tv_send_sms, phone, 6));
        type(set, R.id.et_pwd, "12345");
        type(set, R.id.et_pwd_again, "12345");
        click(set, R.id.btn_confirm);
        // A five-digit pay password is refused. It must be six digits.
        waitForToast("交易密码为6位数字");
        type(set, R.id.et_pwd, "123456");
        type(set, R.id.et_pwd_again, "123456");
        click(set, R.id.btn_confirm);
        waitFor(set::isFinishing);
        assertEquals("123456", server.user("sec_pay").getString("payPwd"));
        waitFor(() -> text(security, R.id.tv_set_jy_pswd).equals("修改交易密码"));

        click(security, R.id.ll_jy_pswd);
        // With a pay password set, the same row opens the change screen, PwdLoginAlterActivity,
        // which checks the old pay password.
        PwdLoginAlterActivity change = follow(security, PwdLoginAlterActivity.class);
        type(change, R.id.et_pwd_old, "123456");
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_pwd_again, "654321");
        click(change, R.id.btn_confirm);
        waitFor(change::isFinishing);
        assertEquals("654321", server.user("sec_pay").getString("payPwd"));

        click(change, R.id.btn_find_login);
        PayPwdSetAndFindActivity find = follow(change, PayPwdSetAndFindActivity.class);
        // Recovery from the change screen uses a type-7 code, where setting used type 6.
        type(find, R.id.et_code, sms(find, R.id.tv_send_sms, phone, 7));
        type(find, R.id.et_pwd, "112233");
        type(find, R.id.et_pwd_again, "112233");
        click(find, R.id.btn_confirm);
        waitFor(find::isFinishing);
        assertEquals("112233", server.user("sec_pay").getString("payPwd"));
    }

    @Test
    public void verifyTheRealNameWithAValidIdNumber() throws Exception {
        newUser("sec_name");
        SetActivity set = start(SetActivity.class);
        waitFor(() -> text(set, R.id.tv_name).equals("未认证"));
        click(set, R.id.ll_name);
        SMRZActivity smrz = follow(set, SMRZActivity.class);
        type(smrz, R.id.et_neme, "张三");
        // The two ID numbers differ only in their last character, and only the second is accepted.
        type(smrz, R.id.et_id, "110105194912310021");
        click(smrz, R.id.btn_confirm);
        waitForToast("身份证号格式不正确");
        type(smrz, R.id.et_id, "11010519491231002X");
        click(smrz, R.id.btn_confirm);
        waitFor(smrz::isFinishing);
        // A fresh settings screen shows the verified name. Tapping the row again only gives the
        // "您已实名认证" toast.
        SetActivity again = start(SetActivity.class);
        waitFor(() -> text(again, R.id.tv_name).equals("张三"));
        click(again, R.id.ll_name);
        assertEquals("您已实名认证", lastToast());
    }
}
