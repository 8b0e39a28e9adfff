/*
 * Drives the login, registration and password-reset screens against the test server. Each test
 * fills fields through the helpers, clicks, and then checks toasts, the server's stored users or
 * UserUtil. SMS codes are read from the server with lastSmsCode rather than from the screen. The
 * tests use accounts demo01 and demo02, which they expect the server to hold.
 */
package com.briretia.xf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.ForgetPwdActivity;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.common.PrivacyActivity;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;

import org.junit.Test;

public class LoginTest extends AppTest {

    /**
     * Returns only after the "sent" toast, so the server has stored the code before a caller reads
     * it with lastSmsCode.
     */
    private RegisterActivity openRegister(String account, String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_account, account);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_send_sms);
        waitForToast("验证码已发送");
        return register;
    }

    private void fillPasswords(RegisterActivity register, String password, String again) {
        type(register, R.id.et_pwd, password);
        type(register, R.id.et_pwd_again, again);
    }

    /**
     * Does not wait for a reply: callers wait for finishing or a toast, and the empty-field checks
     * toast at once.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_confirm);
        return login;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity register = openRegister("shopper1", "13700000001");
        type(register, R.id.et_code, server.lastSmsCode("13700000001", 1));
        fillPasswords(register, "secret1", "secret1");
        // The assertion after registration expects this invite code to give the new user inviteId
        // 1.
        type(register, R.id.et_inviteCode, "DEMO01");
        // Ticks the agreement; without it, the later test shows registration is refused with
        // "您还未同意协议".
        click(register, R.id.iv_check);
        click(register, R.id.btn_confirm);
        waitFor(register::isFinishing);
        assertEquals(1, server.user("shopper1").getLongValue("inviteId"));

        LoginActivity login = login("shopper1", "secret1");
        waitFor(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals("13700000001", UserUtil.getPhone());
        // The user id saved under "userIdLogin" must match the logged-in user's id.
        assertEquals(UserUtil.getUserId().longValue(), PreferencesManager.getInstance().getLong("userIdLogin", 0));
    }

    @Test
    public void registerIsRefusedUntilEveryCheckPasses() throws Exception {
        RegisterActivity register = openRegister("shopper2", "13700000002");
        // Picks a code that surely differs from the one sent: if the server sent 000000, it types
        // 111111; otherwise it types 000000.
        type(register, R.id.et_code, "000000".equals(server.lastSmsCode("13700000002", 1)) ? "111111" : "000000");
        fillPasswords(register, "secret2", "secret3");
        // The two local checks run in order (password match, then agreement) and toast before any
        // request, so lastToast is read without waiting.
        click(register, R.id.btn_confirm);
        assertEquals("两次密码不一致", lastToast());
        fillPasswords(register, "secret2", "secret2");
        click(register, R.id.btn_confirm);
        assertEquals("您还未同意协议", lastToast());
        click(register, R.id.iv_check);
        click(register, R.id.btn_confirm);
        // Only the server rejects the wrong code, and its reply is asynchronous, so this toast is
        // awaited.
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        // After the refusal the confirm button must be clickable again.
        assertTrue(register.findViewById(R.id.btn_confirm).isClickable());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = login("demo01", "not-the-password");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogin());
        assertTrue(login.findViewById(R.id.btn_confirm).isClickable());
    }

    @Test
    public void emptyFieldShowsItsHint() {
        // With both fields empty, the account is checked before the password.
        LoginActivity login = login("", "");
        assertEquals("请输入账号", lastToast());
        type(login, R.id.et_phone, "demo01");
        click(login, R.id.btn_confirm);
        assertEquals("请输入密码", lastToast());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_pwd_forget);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.et_account, "demo02");
        type(forget, R.id.et_phone, "13900139000");
        click(forget, R.id.tv_send_sms);
        waitForToast("验证码已发送");
        // The code goes to the phone given on the reset screen.
        type(forget, R.id.et_code, server.lastSmsCode("13900139000", 3));
        type(forget, R.id.et_pwd, "fresh789");
        type(forget, R.id.et_pwd_again, "fresh789");
        click(forget, R.id.btn_confirm);
        waitFor(forget::isFinishing);
        assertEquals("密码已找回", lastToast());

        // The old password must now be refused; this screen is left open and only its toast is
        // awaited.
        login("demo02", "demo456");
        waitForToast("账号或密码错误");
        LoginActivity again = login("demo02", "fresh789");
        waitFor(again::isFinishing);
        assertTrue(UserUtil.isLogin());
    }

    @Test
    public void registerScreenOpensTheProtocolFromTheServerAndThePrivacyPolicy() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        // Clicks are retried until one starts an activity, since the protocol content comes from a
        // server reply.
        waitFor(() -> {
            click(register, R.id.tv_register_protocol);
            return shadowOf(register).peekNextStartedActivity() != null;
        });
        // peekNextStartedActivity left the intent queued; getNextStartedActivity now takes it off.
        Intent protocol = shadowOf(register).getNextStartedActivity();
        assertEquals(WebviewContentActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("注册协议", protocol.getStringExtra("title"));
        assertTrue(protocol.getStringExtra("content").contains("用户注册协议"));
        click(register, R.id.tv_privic);
        follow(register, PrivacyActivity.class);
    }
}
