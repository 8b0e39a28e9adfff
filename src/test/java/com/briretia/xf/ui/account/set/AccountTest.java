/*
 * Robolectric tests for the account area: the settings screen, the profile editor, WeChat binding,
 * SMS sign-in, WeChat sign-in and the upgrade dialog. Each test drives real activities and then
 * checks both what the screen shows and the records on the fake server. The static `tap` helper is
 * also imported by the other account and school tests to press items that have no id, by their
 * text.
 */
package com.briretia.xf.ui.account.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.login.activity.QuickLoginActivity;
import com.briretia.xf.ui.AccountFragment;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.account.MyInfoActivity;
import com.briretia.xf.ui.account.UpdateNameAndSignActivity;
import com.briretia.xf.ui.account.SMRZActivity;
import com.briretia.xf.ui.common.DLXYActivity;
import com.briretia.xf.ui.common.PrivacyActivity;
import com.briretia.xf.ui.common.RegisterProtoclActivity;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    /** Taps the view that shows this text, or the row it is in (an item of a popup, a sheet or a list). */
    public static void tap(Activity activity, String text) {
        // Finds the first view in the window whose text matches, then climbs to the nearest
        // clickable ancestor. This lets a label inside a list row or popup item click the whole
        // row.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs pending main-looper work so the click's effects are visible before the caller goes
        // on.
        idle();
    }

    @Test
    public void settingsShowAndClearTheCacheThenLogOut() throws Exception {
        newUser("set_cache");
        // Writes 1536 × 1024 = 1,572,864 bytes, which is 1.5 × 1024 × 1024, so the cache label is
        // expected to read "1.5M".
        File cached = new File(Contents.TEMP_FILE_PATH, "cached.jpg");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            f.setLength(1536 * 1024);
        }
        SetActivity set = start(SetActivity.class);
        waitFor(() -> text(set, R.id.cache_tv).equals("1.5M"));
        waitFor(() -> text(set, R.id.tv_id).equals("set_cache"));
        click(set, R.id.ll_msg);
        // Tapping the message row turns notifications off on the server, and isReceiveMsg becomes
        // "0".
        waitFor(() -> "0".equals(server.user("set_cache").getString("isReceiveMsg")));
        click(set, R.id.ll_cache_set);
        // Clearing the cache must both reset the label to "0M" and delete the file made above.
        waitFor(() -> text(set, R.id.cache_tv).equals("0M"));
        assertFalse(cached.exists());

        click(set, R.id.tv_exit);
        // Exiting needs the "确认" button in the dialog. After that the user is logged out, the
        // screen finishes and LoginActivity is started.
        tap(set, "确认");
        assertFalse(UserUtil.isLogin());
        assertTrue(set.isFinishing());
        follow(set, LoginActivity.class);
    }

    @Test
    public void settingsOpenAboutAndTheAgreements() throws Exception {
        newUser("set_about");
        SetActivity set = start(SetActivity.class);
        click(set, R.id.ll_about_us);
        AboutActivity about = follow(set, AboutActivity.class);
        // The about text is loaded from the server, so the test waits for it. The agreement
        // screens are checked at once, by the start of their content.
        waitFor(() -> text(about, R.id.tv_about).contains("替代后台"));
        click(set, R.id.ll_dlxy);
        assertTrue(text(follow(set, DLXYActivity.class), R.id.tv_content).startsWith("代理协议："));
        click(set, R.id.ll_register_protocal);
        assertTrue(text(follow(set, RegisterProtoclActivity.class), R.id.tv_content).startsWith("用户注册协议"));
        click(set, R.id.ll_privacy);
        follow(set, PrivacyActivity.class);
    }

    @Test
    public void profileChangesAvatarNicknameSexAndRegion() throws Exception {
        newUser("info_edit");
        MyInfoActivity info = start(MyInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_nickName).equals("info_edit"));
        click(info, R.id.iv_logo);
        // Choosing "相册" in the avatar sheet uploads a picture. Its stored header URL must start
        // with "http".
        tap(info, "相册");
        // Each step waits for the screen to store the server's reply: a reply still on its way
        // would otherwise land after the next step's and show the older user.
        waitFor(() -> UserUtil.getJsonString("header").startsWith("http"));

        click(info, R.id.ll_nickName);
        // The result-request intent is kept so that receiveResult can later deliver the edit
        // screen's result back to the profile, as onActivityResult would.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        UpdateNameAndSignActivity edit = follow(info, UpdateNameAndSignActivity.class);
        assertEquals("info_edit", text(edit, R.id.et_content));
        // The nickname is typed with spaces around it. The profile is expected to show and store
        // it without them.
        type(edit, R.id.et_content, "  新昵称  ");
        click(edit, R.id.btn_confirm);
        shadowOf(info).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> text(info, R.id.tv_nickName_top).equals("新昵称"));

        click(info, R.id.ll_sex);
        tap(info, "女");
        waitFor(() -> "女".equals(UserUtil.getJsonString("sex")));

        click(info, R.id.tv_addr);
        // The region dialog is closed with its default wheels, which the test expects to be
        // "广东省深圳市".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        waitFor(() -> text(info, R.id.tv_addr).equals("广东省深圳市"));
        // The server record must now hold all four changes made above.
        assertEquals("深圳市", server.user("info_edit").getString("cityName"));
        assertEquals("新昵称", server.user("info_edit").getString("nickName"));
        assertEquals("女", server.user("info_edit").getString("sex"));
        assertTrue(server.user("info_edit").getString("header").startsWith("http"));
    }

    @Test
    public void weChatIsBoundOnlyThroughTheSdkAndUnbindsHere() throws Exception {
        newUser("set_wx");
        SetActivity set = start(SetActivity.class);
        // "去绑定" is the label for an account with no openId. Tapping it must not set one on the
        // server, because binding is done only through the SDK.
        waitFor(() -> text(set, R.id.tv_wx).equals("去绑定"));
        click(set, R.id.ll_wx);
        assertEquals("", server.user("set_wx").getString("openId"));

        // Binds the account directly on the server, then opens a fresh settings screen so it
        // reloads the user and shows "解绑".
        server.user("set_wx").put("openId", "wx-set-1");
        SetActivity again = start(SetActivity.class);
        waitFor(() -> text(again, R.id.tv_wx).equals("解绑"));
        click(again, R.id.ll_wx);
        // Unbinding needs confirmation. It must show the success toast, restore the "去绑定" label
        // and clear openId on the server.
        tap(again, "确认");
        waitForToast("解绑成功");
        waitFor(() -> text(again, R.id.tv_wx).equals("去绑定"));
        assertEquals("", server.user("set_wx").getString("openId"));
    }

    @Test
    public void signInWithAnSmsCodeFromTheLoginChoice() throws Exception {
        TabsActivity tabs = startTabs();
        // With no one logged in, these three taps on the account tab lead to QuickLoginActivity.
        click(tabs, R.id.ll_five);
        click(tabs, R.id.ll_user);
        click(tabs, R.id.ll_vip);
        QuickLoginActivity quick = follow(tabs, QuickLoginActivity.class);
        // A five-digit number is rejected at once by the screen's own toast, before any request,
        // so lastToast is read without waiting.
        type(quick, R.id.et_phone, "12345");
        click(quick, R.id.tv_send_sms);
        assertEquals("请输入正确的手机号", lastToast());
        type(quick, R.id.et_phone, "16600000010");
        click(quick, R.id.tv_send_sms);
        // Waits until the server has stored a type-2 code for this phone, then types that code.
        waitFor(() -> server.lastSmsCode("16600000010", 2) != null);
        type(quick, R.id.et_code, server.lastSmsCode("16600000010", 2));
        // An unknown invite code is refused by the server. "DEMO01" is accepted and gives the new
        // account inviteId 1.
        type(quick, R.id.et_inviteCode, "NOSUCH");
        click(quick, R.id.btn_confirm);
        waitForToast("邀请码不存在");
        type(quick, R.id.et_inviteCode, "DEMO01");
        click(quick, R.id.btn_confirm);
        waitFor(quick::isFinishing);
        assertTrue(UserUtil.isLogin());
        JSONObject user = server.user("16600000010");
        assertEquals(1, user.getIntValue("inviteId"));
        // An account made by SMS sign-in has isHavePwd 0.
        assertEquals(0, user.getIntValue("isHavePwd"));
        // Finds the AccountFragment among the tab fragments and waits until it shows the new
        // user's phone as the name.
        View account = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get().getView();
        waitFor(() -> ((TextView) account.findViewById(R.id.tv_name)).getText().toString().equals("16600000010"));
    }

    @Test
    public void weChatSignInShowsTheSdksAnswer() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_wx);
        // The SDK's answer gives the failure toast at once, and the user stays logged out.
        assertEquals("登录失败,请重新登录", lastToast());
        assertFalse(UserUtil.isLogin());
    }

    @Test
    public void anOlderAppOffersTheNewVersionAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionName to "0.9" makes the server's version, whose notes start
        // with "1.0：", count as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // Storage permissions are granted up front so the download can proceed without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabsActivity tabs = startTabs();
        // The upgrade dialog is a DialogFragment tagged "升级", shown once the version check
        // returns.
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("升级") != null);
        Dialog dialog = ((DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("升级")).getDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.upgrade_content)).getText().toString().startsWith("1.0："));
        TextView button = dialog.findViewById(R.id.upgrade_btn);
        button.performClick();
        // After a finished download the button reads "立即安装" and the progress bar is visible.
        waitFor(() -> button.getText().toString().equals("立即安装"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pbProgress).getVisibility());
        // While the app may not install packages, pressing the button opens the unknown-sources
        // setting instead.
        assertEquals("may not install: the setting", Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(tabs).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once installs are allowed, a second press starts the installer with the APK MIME type
        // and a content URI.
        button.performClick();
        waitFor(button::isClickable);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
