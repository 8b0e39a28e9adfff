package com.briretia.xf.ui.account.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.account.SMRZActivity;
import com.briretia.xf.ui.common.DLXYActivity;
import com.briretia.xf.ui.common.PrivacyActivity;
import com.briretia.xf.ui.common.RegisterProtoclActivity;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;

public class AccountTest extends AppTest {

    /** Taps the view that shows this text (an item of a popup or a sheet). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowAndClearTheCacheThenLogOut() throws Exception {
        newUser("set_cache");
        File cached = new File(Contents.TEMP_FILE_PATH, "cached.jpg");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            f.setLength(1536 * 1024);
        }
        SetActivity set = start(SetActivity.class);
        waitFor(() -> text(set, R.id.cache_tv).equals("1.5M"));
        waitFor(() -> text(set, R.id.tv_id).equals("set_cache"));
        click(set, R.id.ll_cache_set);
        waitFor(() -> text(set, R.id.cache_tv).equals("0M"));
        assertFalse(cached.exists());

        click(set, R.id.tv_exit);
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
        waitFor(() -> text(about, R.id.tv_about).contains("替代后台"));
        click(set, R.id.ll_dlxy);
        assertTrue(text(follow(set, DLXYActivity.class), R.id.tv_content).startsWith("代理协议："));
        click(set, R.id.ll_register_protocal);
        assertTrue(text(follow(set, RegisterProtoclActivity.class), R.id.tv_content).startsWith("用户注册协议"));
        click(set, R.id.ll_privacy);
        follow(set, PrivacyActivity.class);
    }
}
