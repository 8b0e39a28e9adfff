/*
 * Checks the feedback screen. An empty message is refused by a toast. A typed message closes the
 * screen and is stored on the fake server.
 */
package com.briretia.xf.ui.account.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.utils.UserUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FeedBackTest extends AppTest {

    @Test
    public void messageReachesCustomerService() throws Exception {
        UserUtil.onlineList(RuntimeEnvironment.getApplication());
        FeedBackActivity feedBack = followFromApp(FeedBackActivity.class);
        click(feedBack, R.id.btn_confirm);
        // An empty message is refused locally, so the toast is read at once.
        assertEquals("请输入您要咨询或反馈的内容", lastToast());
        type(feedBack, R.id.et_content, "订单什么时候发货？");
        click(feedBack, R.id.btn_confirm);
        // A successful send closes the screen. The server's feedback list must then contain the
        // exact text typed.
        waitFor(feedBack::isFinishing);
        List<JSONObject> received = server.feedbacks();
        assertTrue(received.stream().anyMatch(f -> "订单什么时候发货？".equals(f.getString("content"))));
    }
}
