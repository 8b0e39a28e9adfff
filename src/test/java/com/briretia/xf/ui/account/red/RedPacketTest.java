/*
 * Checks the red-packet screen from end to end against the fake server. Ten accounts invited by
 * one user make the invite-task packet row appear. Tapping that row draws the packet into the
 * user's cash balance. The test then checks the screen's tabs and its month filter. The screen's
 * list is read through `rows` and `packets`, and the month wheels are set through `pick`.
 */
package com.briretia.xf.ui.account.red;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.account.MemberAppTest;
import com.contrarywind.view.WheelView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RedPacketTest extends MemberAppTest {

    /**
     * Counts the adapter's items, which is the number of packet rows that have been bound, whether
     * or not they are on screen.
     */
    private static int rows(RedActivity red) {
        return packets(red).getAdapter().getItemCount();
    }

    /**
     * The list sits inside a ReclyViewRefresh, so its inner RecyclerView is taken from that
     * wrapper.
     */
    private static RecyclerView packets(RedActivity red) {
        return ((ReclyViewRefresh) red.findViewById(R.id.recly_view_refresh)).getReclyView();
    }

    @Test
    public void finishedTaskGivesAPacketThatIsDrawnIntoTheCashBalance() throws Exception {
        JSONObject user = newUser("redder1");
        // Adds ten accounts, from "17700000300" to "17700000309", each with its inviteId set to
        // the new user's userId. The test expects this to give exactly one packet row.
        for (int i = 0; i < 10; i++) {
            server.addUser("redfan" + i, "1770000030" + i, "pw");
            server.user("redfan" + i).put("inviteId", user.getLongValue("userId"));
        }
        RedActivity red = start(RedActivity.class);
        waitFor(() -> rows(red) == 1);
        RecyclerView list = packets(red);
        assertEquals("年度邀请任务红包", text(row(list, 0), R.id.tv_name));
        row(list, 0).performClick();
        // Waits for the server's first packet row to reach status "4" before reading the screen,
        // so the text and balance checks see the state after the draw.
        waitFor(() -> "4".equals(rowsOf("redPackets", user).get(0).getString("status")));
        waitFor(() -> "年度邀请任务红包".equals(text(row(list, 0), R.id.tv_title)));
        assertEquals("获得10.00元现金余额", text(row(list, 0), R.id.tv_content));
        assertEquals(10.0, server.user("redder1").getDoubleValue("cashMoney"), 0.001);

        // The rb_2 tab is expected to be empty. Pressing btn there must give only the toast, and
        // the rb_3 tab still lists the one packet.
        click(red, R.id.rb_2);
        waitFor(() -> rows(red) == 0);
        click(red, R.id.btn);
        waitForToast("暂无可领取的红包");
        click(red, R.id.rb_3);
        waitFor(() -> rows(red) == 1);
        assertEquals(1, rowsOf("redPackets", user).size());

        // Takes the month before now. Calendar moves the year back too when the current month is
        // the first one.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        click(red, R.id.tv_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        pick((WheelView) wheels.getChildAt(0), last.get(Calendar.YEAR) + "年");
        // Calendar.MONTH counts from zero, so 1 is added to build the wheel's month label.
        pick((WheelView) wheels.getChildAt(1), (last.get(Calendar.MONTH) + 1) + "月");
        picker.findViewById(R.id.tv_finish).performClick();
        // The chosen month appears on tv_time in yyyy-MM form, and the list for that month must be
        // empty.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), text(red, R.id.tv_time));
        waitFor(() -> rows(red) == 0);
    }

    /**
     * Moves the wheel to each item whose label equals the given one. If no label matches, the
     * wheel keeps its current item.
     */
    private static void pick(WheelView wheel, String label) {
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            if (wheel.getItem(i).equals(label)) {
                wheel.setCurrentItem(i);
            }
        }
    }
}
