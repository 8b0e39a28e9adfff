/*
 * Tests the task screen, the titles list and the title application screen against the fake server.
 * Each test seeds rows through `server` or `call`, opens a screen with `start` and waits for its
 * reply. It then compares the shown text with the tables it reads back through `rowsOf`. The
 * application test runs `applyWithLicence` twice for one user, so the second run meets the row the
 * first one left.
 */
package com.briretia.xf.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.SQJXActivity;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;

public class TaskAndTitleTest extends MemberAppTest {

    @Test
    public void inviteTaskIsDoneAtTenInvitesAndOpensItsDialog() throws Exception {
        JSONObject user = newUser("tasker1");
        // Ten accounts whose inviteId is this user's id bring the invite count to 10, which the
        // screen shows as 10/10.
        for (int i = 0; i < 10; i++) {
            server.addUser("taskfan" + i, "1770000010" + i, "pw");
            server.user("taskfan" + i).put("inviteId", user.getLongValue("userId"));
        }
        RWActivity tasks = start(RWActivity.class);
        // The screen fills from an asynchronous reply, so the other fields are read only after
        // this count has arrived.
        waitFor(() -> "10/10".equals(text(tasks, R.id.tv_zcbl)));
        assertEquals("已完成", text(tasks, R.id.tv_zc));
        assertEquals("0/1", text(tasks, R.id.tv_xfbl));
        assertEquals("未完成", text(tasks, R.id.tv_xf));
        // Tapping fl_yj adds no fragment tagged yj, while fl_zc, whose count is complete, adds one
        // tagged zc.
        click(tasks, R.id.fl_yj);
        assertNull(tasks.getSupportFragmentManager().findFragmentByTag("yj"));
        click(tasks, R.id.fl_zc);
        assertNotNull(tasks.getSupportFragmentManager().findFragmentByTag("zc"));
    }

    @Test
    public void consumeTaskIsDoneByAGoodsOrderPaidThisYear() throws Exception {
        JSONObject user = newUser("consumer1");
        server.user("consumer1").put("payPwd", "123456");
        server.user("consumer1").put("cashMoney", 500);
        // The order needs an address id and the fresh user has none before this call, so get(0)
        // below is the one just saved.
        call("appUserAddress/update/json?name=Li&phone=13912345678&address=A&detailAddress=B");
        long addressId = rowsOf("addresses", user).get(0).getLongValue("id");
        // get() throws if goods 8 has no standard rows, which fails the test before any order is
        // made.
        long spec = server.table("goodStandDetails").stream().filter(d -> d.getLongValue("goodId") == 8)
                .findFirst().get().getLongValue("id");
        // infos is a URL-encoded JSON list of groups, here one group holding one unit of that
        // standard.
        call("order/submit/json?addressId=" + addressId + "&infos="
                + URLEncoder.encode("[{\"goods\":[{\"standardId\":" + spec + ",\"num\":1}]}]", "UTF-8"));
        // Pays the user's only order by its code, using the pay password and cash set above; the
        // task screen then counts it as 1/1 and a red packet row appears.
        call("balancePay/pay/json?type=1&payPwd=123456&code=" + rowsOf("orders", user).get(0).getString("code"));
        RWActivity tasks = start(RWActivity.class);
        waitFor(() -> "1/1".equals(text(tasks, R.id.tv_xfbl)));
        assertEquals("已完成", text(tasks, R.id.tv_xf));
        assertEquals("0/10", text(tasks, R.id.tv_zcbl));
        assertEquals("年度消费任务红包", rowsOf("redPackets", user).get(0).getString("descr"));
    }

    @Test
    public void titlesFollowTheUsersRoles() throws Exception {
        newUser("titled1");
        // Each flag gives one title row, and the rows come in the order vip role, community,
        // merchants.
        server.user("titled1").put("vipRole", 2);
        server.user("titled1").put("isCommunity", 1);
        server.user("titled1").put("isMerchants", 1);
        WDJXActivity titles = start(WDJXActivity.class);
        RecyclerView list = waitForRows(titles, 3);
        assertEquals("享粉vip", text(row(list, 0), R.id.tv_name));
        assertEquals("享粉社区", text(row(list, 1), R.id.tv_name));
        assertEquals("招商总监", text(row(list, 2), R.id.tv_name));
    }

    /**
     * Picks the first title type, adds one image and waits for the image list to grow from one
     * item to two, then types the phone and confirms. It returns without waiting for the outcome,
     * so each caller waits for finishing or for a toast.
     */
    private static SQJXActivity applyWithLicence(String phone) throws Exception {
        SQJXActivity apply = start(SQJXActivity.class);
        RecyclerView types = waitForRows(apply, 3);
        row(types, 0).performClick();
        // The second RecyclerView in the window is the image list; the first is the type list
        // waited on above.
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
        // The screen finishing is the sign the application was accepted.
        waitFor(apply::isFinishing);
        List<JSONObject> applied = rowsOf("attainApplies", user);
        assertEquals(1, applied.size());
        assertEquals("1", applied.get(0).getString("type"));
        assertTrue(applied.get(0).getString("images").startsWith("http"));

        // A second application while the first is unreviewed is refused with a toast, and the row
        // count stays at one.
        SQJXActivity again = applyWithLicence("17700000201");
        waitForToast("您已提交过申请，请等待审核");
        assertEquals(1, rowsOf("attainApplies", user).size());
    }
}
