package com.briretia.xf.ui.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the account screens' tests: the lists they show and the rows of the server's tables.
 */
public abstract class MemberAppTest extends AppTest {

    /** The shown lists of the screen, in view-tree order (the first page of a pager comes first). */
    protected static List<RecyclerView> lists(View root) {
        List<RecyclerView> found = new ArrayList<>();
        if (root instanceof RecyclerView && root.isShown()) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    protected static RecyclerView list(Activity activity) {
        List<RecyclerView> found = lists(activity.getWindow().getDecorView());
        assertTrue("no list shown", !found.isEmpty());
        return found.get(0);
    }

    /** Waits until the first shown list has an adapter (some screens set it with the reply) and this many rows. */
    protected static RecyclerView waitForRows(Activity activity, int count) throws InterruptedException {
        waitFor(() -> !lists(activity.getWindow().getDecorView()).isEmpty() && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == count);
        return list(activity);
    }

    /** The row as now bound (the list is laid out first). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows of a server table that belong to this user. */
    protected static List<JSONObject> rowsOf(String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : server.table(table)) {
            if (r.getLongValue("userId") == user.getLongValue("userId")) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** Calls an endpoint of the server as the logged-in user (for setup through another area's endpoint). */
    protected static JSONObject call(String path) throws Exception {
        java.net.URL url = new java.net.URL(server.baseUrl() + "/fansFactory/app/" + path + (path.contains("?") ? "&" : "?")
                + "sessionId=" + UserUtil.getUserId() + "&token=" + PreferencesManager.getInstance().getString("token", ""));
        try (java.io.InputStream in = url.openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
