/*
 * Builds a small invite tree on the server, two direct fans and one fan of a fan. It checks that
 * the fans screen lists the direct fans first and, after ll_gxfs is tapped, the fan one level
 * down.
 */
package com.briretia.xf.ui.account.fs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.account.MemberAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FansTest extends MemberAppTest {

    /**
     * Adds an account whose inviteId is the inviter's user id and returns its live row.
     */
    private static JSONObject invited(String account, String phone, JSONObject inviter) {
        server.addUser(account, phone, "pw");
        JSONObject fan = server.user(account);
        fan.put("inviteId", inviter.getLongValue("userId"));
        return fan;
    }

    @Test
    public void directFansThenTheirFans() throws Exception {
        JSONObject host = newUser("fanhost");
        JSONObject first = invited("fanfirst", "17700000001", host);
        invited("fansecond", "17700000002", host);
        // fanthird is invited by fanfirst, so it sits one level below the host.
        invited("fanthird", "17700000003", first);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FSActivity.class);
        intent.putExtra("type", 0);
        FSActivity fans = start(FSActivity.class, intent);
        RecyclerView direct = waitForRows(fans, 2);
        assertEquals("fanfirst", text(row(direct, 0), R.id.tv_name));
        // fansNum counts only the two direct fans, not fanthird.
        assertEquals(2, server.user("fanhost").getIntValue("fansNum"));

        click(fans, R.id.ll_gxfs);
        RecyclerView shared = waitForRows(fans, 1);
        assertEquals("fanthird", text(row(shared, 0), R.id.tv_name));
    }
}
