package com.briretia.xf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.ForgetPwdActivity;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.utils.UserUtil;

import org.junit.Test;

public class LoginTest extends AppTest {

    private void register(String account, String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_account, account);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_send_sms);
        waitForToast("验证码已发送");
        type(register, R.id.et_code, server.lastSmsCode(phone, 1));
        type(register, R.id.et_pwd, password);
        type(register, R.id.et_pwd_again, password);
        click(register, R.id.iv_check);
        click(register, R.id.btn_confirm);
        waitFor(register::isFinishing);
    }

    private LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_confirm);
        return login;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        register("shopper1", "13700000001", "secret1");
        LoginActivity login = login("shopper1", "secret1");
        waitFor(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals("13700000001", UserUtil.getPhone());
    }
}
