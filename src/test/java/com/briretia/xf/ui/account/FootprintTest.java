/*
 * Opens detail screens for a new user the way the lists do, then checks that ZJActivity lists each
 * opened item once, newest first, and that tapping a row reopens the right screen with its id.
 */
package com.briretia.xf.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.xf.R;
import com.briretia.xf.ui.account.hy.HYXQActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FootprintTest extends MemberAppTest {

    /** Opens the screen as the lists do and waits for the view set only by the reply. */
    private static void look(Class<? extends android.app.Activity> cls, String id, int shown) throws Exception {
        // The detail screens read the item id from the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("id", id);
        android.app.Activity screen = start(cls, intent);
        // The view stays empty until the reply arrives, so waiting on it proves the visit reached
        // the server.
        waitFor(() -> !text(screen, shown).isEmpty());
    }

    @Test
    public void whatTheUserOpenedIsListedOnceNewestFirst() throws Exception {
        newUser("walker1");
        // Visits go 1, goods 3, 2, then 1 again. Listed once and newest first, the rows are 1, 2
        // and goods 3.
        look(HYXQActivity.class, "1", R.id.tv_sold);
        look(GoodDetailActivity.class, "3", R.id.good_name);
        look(HYXQActivity.class, "2", R.id.tv_sold);
        look(HYXQActivity.class, "1", R.id.tv_sold);
        ZJActivity footprints = start(ZJActivity.class);
        // Screens of earlier tests may still answer the login event and look at goods: count from the top.
        waitFor(() -> !lists(footprints.getWindow().getDecorView()).isEmpty() && list(footprints).getAdapter().getItemCount() >= 3);
        RecyclerView list = list(footprints);
        // Row 1 is the second newest visit, detail 2.
        row(list, 1).performClick();
        Intent opened = shadowOf(footprints).getNextStartedActivity();
        assertEquals(HYXQActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
        // Row 2 is the oldest visit, goods 3, opened on the goods screen.
        row(list, 2).performClick();
        opened = shadowOf(footprints).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
    }
}
