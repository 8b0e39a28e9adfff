package com.briretia.xf.ui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.xf.R;
import com.briretia.xf.ui.account.hy.HYXQActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FootprintTest extends MemberAppTest {

    private static void look(Class<? extends android.app.Activity> cls, String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("id", id);
        android.app.Activity screen = start(cls, intent);
        waitFor(() -> !text(screen, R.id.tv_title).isEmpty());
    }

    @Test
    public void whatTheUserOpenedIsListedOnceNewestFirst() throws Exception {
        newUser("walker1");
        look(HYXQActivity.class, "1");
        look(HYXQActivity.class, "2");
        look(HYXQActivity.class, "1");
        ZJActivity footprints = start(ZJActivity.class);
        RecyclerView list = waitForRows(footprints, 2);
        row(list, 1).performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(footprints).getNextStartedActivity();
        assertEquals(HYXQActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
    }
}
