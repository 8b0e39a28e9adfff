/*
 * Favourites a good and a meeting from their detail screens, then checks that each shows under its
 * own tab of the favourites pager. It also checks that deleting from the goods tab removes only
 * the good. `byId` builds the detail intents, and `tabList` reaches a tab's page through the tag
 * the pager gives its fragments.
 */
package com.briretia.xf.ui.account.collect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.account.MemberAppTest;
import com.briretia.xf.ui.account.hy.HYXQActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.melladex.base.widget.MyTitleView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CollectTest extends MemberAppTest {

    private static Intent byId(Class<?> cls, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("id", id);
        return intent;
    }

    /** A tab's list stays hidden until its own reply brings rows; waits for it and returns it. */
    private static RecyclerView tabList(CollectActivity collect, int position) throws InterruptedException {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, and
        // findFragmentByTag returns null for a page not yet made. Tab 0 is current from the start;
        // tab 3 is read only after the pager moves to it.
        View tab = collect.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
        waitFor(() -> lists(tab).size() == 1);
        return lists(tab).get(0);
    }

    @Test
    public void favouritesFromTheirPagesAreListedByTabAndDeleted() throws Exception {
        JSONObject user = newUser("collector1");
        GoodDetailActivity good = start(GoodDetailActivity.class, byId(GoodDetailActivity.class, "2"));
        // Waiting for the name makes sure the good has loaded before it is favourited.
        waitFor(() -> !text(good, R.id.good_name).isEmpty());
        click(good, R.id.collect_ll);
        waitForToast("收藏成功");
        HYXQActivity meeting = start(HYXQActivity.class, byId(HYXQActivity.class, "2"));
        // The label must read as not yet favourited before the tap, and it changes once the server
        // has answered.
        waitFor(() -> "收藏".equals(text(meeting, R.id.tv_xh)));
        click(meeting, R.id.ll_xh);
        waitFor(() -> "已收藏".equals(text(meeting, R.id.tv_xh)));

        CollectActivity collect = start(CollectActivity.class);
        RecyclerView goods = tabList(collect, 0);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("休闲夹克", text(row(goods, 0), R.id.tv_title));
        ((ViewPager) collect.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView meetings = tabList(collect, 3);
        assertEquals(1, meetings.getAdapter().getItemCount());
        assertEquals("社群运营沙龙", text(row(meetings, 0), R.id.tv_title));
        ((ViewPager) collect.findViewById(R.id.view_pager)).setCurrentItem(0);

        ((MyTitleView) collect.findViewById(R.id.top_title)).iv_right.performClick();
        click(collect, R.id.pur_delete_btn);
        // Delete with nothing selected only shows a toast; after select all, the button shows the
        // count, here 1.
        assertEquals("请选择后进行删除", lastToast());
        click(collect, R.id.layout_all_delete_btn);
        assertEquals("删除(1)", text(collect, R.id.pur_delete_btn));
        click(collect, R.id.pur_delete_btn);
        waitFor(() -> goods.getAdapter().getItemCount() == 0);
        List<JSONObject> left = rowsOf("collects", user);
        assertEquals(1, left.size());
        // The favourite left is the meeting, stored with type 4.
        assertEquals(4, left.get(0).getIntValue("type"));
    }
}
