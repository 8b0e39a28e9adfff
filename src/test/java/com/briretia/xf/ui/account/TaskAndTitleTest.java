package com.briretia.xf.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.SQJXActivity;

import java.util.List;

import org.junit.Test;

public class TaskAndTitleTest extends MemberAppTest {

    @Test
    public void inviteTaskIsDoneAtTenInvitesAndOpensItsDialog() throws Exception {
        JSONObject user = newUser("tasker1");
        for (int i = 0; i < 10; i++) {
            server.addUser("taskfan" + i, "1770000010" + i, "pw");
            server.user("taskfan" + i).put("inviterId", user.getLongValue("userId"));
        }
        RWActivity tasks = start(RWActivity.class);
        waitFor(() -> "10/10".equals(text(tasks, R.id.tv_zcbl)));
        assertEquals("已完成", text(tasks, R.id.tv_zc));
        assertEquals("0/1", text(tasks, R.id.tv_xfbl));
        assertEquals("未完成", text(tasks, R.id.tv_xf));
        click(tasks, R.id.fl_yj);
        assertNull(tasks.getSupportFragmentManager().findFragmentByTag("yj"));
        click(tasks, R.id.fl_zc);
        assertNotNull(tasks.getSupportFragmentManager().findFragmentByTag("zc"));
    }

    @Test
    public void titlesFollowTheUsersRoles() throws Exception {
        newUser("titled1");
        server.user("titled1").put("vipRole", 2);
        server.user("titled1").put("isCommunity", 1);
        WDJXActivity titles = start(WDJXActivity.class);
        RecyclerView list = waitForRows(titles, 2);
        assertEquals("享粉vip", text(row(list, 0), R.id.tv_name));
        assertEquals("享粉社区", text(row(list, 1), R.id.tv_name));
    }

    private static SQJXActivity applyWithLicence(String phone) throws Exception {
        SQJXActivity apply = start(SQJXActivity.class);
        RecyclerView types = waitForRows(apply, 3);
        row(types, 0).performClick();
        RecyclerView images = lists(apply.getWindow().getDecorView()).get(1);
        row(images, 0).findViewById(R.id.iv_image_add).performClick();
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        type(apply, R.id.et_input, phone);
        click(apply, R.id.btn_confirm);
        return apply;
    }

    @Test
    public void titleApplicationWithLicenceIsKeptOnceUntilReviewed() throws Exception {
        JSONObject user = newUser("applicant1");
        SQJXActivity empty = start(SQJXActivity.class);
        click(empty, R.id.btn_confirm);
        assertEquals("请选择要申请的奖衔", lastToast());

        SQJXActivity apply = applyWithLicence("17700000201");
        waitFor(apply::isFinishing);
        List<JSONObject> applied = rowsOf("attainApplies", user);
        assertEquals(1, applied.size());
        assertEquals("1", applied.get(0).getString("type"));
        assertTrue(applied.get(0).getString("images").startsWith("http"));

        SQJXActivity again = applyWithLicence("17700000201");
        waitForToast("您已提交过申请，请等待审核");
        assertEquals(1, rowsOf("attainApplies", user).size());
    }
}
