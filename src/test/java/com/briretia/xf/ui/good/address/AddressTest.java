/*
 * Tests the address book: the list screen, the editor with its region picker, and the server's
 * addresses table. The helpers lay the RecyclerView out by hand before reading rows, and they type
 * the editor fields one by one. They also accept the region picker at the wheels' current rows, so
 * every address filled this way gets the region the wheels start on. Checks read stored rows by
 * userId in table order, where an address keeps its index after becoming default, while the screen
 * list moves the default to the top.
 */
package com.briretia.xf.ui.good.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends AppTest {

    /** The server's addresses of this user, oldest first. */
    static List<JSONObject> addresses(JSONObject user) {
        // Rows keep the table's order, so index 0 is the first address stored for the user.
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : server.table("addresses")) {
            if (a.getLongValue("userId") == user.getLongValue("userId")) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** The row view at this position, after laying the list out. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Width is fixed at 1080 and height capped at 4000. findViewHolderForAdapterPosition
        // returns null for a position that was not laid out, so asking for one throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the editor as a user does, picking the region on the wheels' current rows. */
    public static void fill(AddressAddActivity add, String name, String phone, String detail) throws InterruptedException {
        type(add, R.id.address_add_name_et, name);
        type(add, R.id.address_add_phone_et, phone);
        type(add, R.id.address_add_desr_et, detail);
        click(add, R.id.address_add_site_btn);
        // The picker opens once the three region levels have arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        // Finishing without turning a wheel takes each wheel's current row. With the seeded
        // regions this gives 广东省深圳市南山区 and area 440305, as the first test checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /** Adds an address through the editor, as the list's add button opens it. */
    static void addAddress(Activity from, String name, String detail) throws InterruptedException {
        click(from, R.id.list_view_btn);
        AddressAddActivity add = follow(from, AddressAddActivity.class);
        fill(add, name, "13912345678", detail);
        click(add, R.id.btn_confirm);
        // The editor finishes once the save is accepted; the caller's list screen is what remains.
        waitFor(add::isFinishing);
    }

    @Test
    public void addAnAddressWithTheRegionPicker() throws InterruptedException {
        JSONObject user = newUser("a11addr1");
        AddressListActivity list = start(AddressListActivity.class);
        // A new user has no addresses, so the empty view shows before the first add.
        waitFor(() -> list.findViewById(R.id.list_no_data_lay).getVisibility() == View.VISIBLE);
        click(list, R.id.list_view_btn);
        AddressAddActivity add = follow(list, AddressAddActivity.class);
        fill(add, "李四", "13912345678", "科技园1号");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.address_add_site_tv)).getText().toString());
        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);

        JSONObject saved = addresses(user).get(0);
        assertEquals("李四", saved.getString("name"));
        assertEquals(440305, saved.getIntValue("areaId"));
        assertEquals("广东省", saved.getString("provinceName"));
        // A user's first address is stored as the default.
        assertEquals(1, saved.getIntValue("isDef"));
        waitFor(() -> list.findViewById(R.id.recly_view).getVisibility() == View.VISIBLE);
        // The row joins name and phone with two spaces.
        assertEquals("李四  13912345678",
                ((TextView) row(list, R.id.recly_view, 0).findViewById(R.id.address_item_name)).getText().toString());
        assertEquals("科技园1号", ((TextView) row(list, R.id.recly_view, 0).findViewById(R.id.address_item_content)).getText().toString());
    }

    private static Dialog picker() {
        // Among the dialogs shown so far, only pickers contain the options1 wheel. Reducing to the
        // later element keeps the newest one, and null means none has opened.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.options1) != null)
                .reduce((first, later) -> later).orElse(null);
    }

    @Test
    public void aRegionTapBeforeTheRegionsArriveListsEachRegionOnce() throws InterruptedException {
        newUser("a11addr4");
        // Only created: the region requests sent in onCreate are still unanswered at the tap, which asks again.
        ActivityController<AddressAddActivity> editor = Robolectric.buildActivity(AddressAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class));
        // Only create has run when the button is clicked, so the tap happens while the onCreate
        // requests are still pending.
        editor.create().get().findViewById(R.id.address_add_site_btn).performClick();
        editor.start().resume().visible();
        waitFor(() -> picker() != null);
        // Time for the second answers, which rebuild the picker from what they leave in the lists.
        Thread.sleep(1000);
        // idle then runs what the answers posted, before the picker is read again.
        idle();
        Dialog picker = picker();
        long provinces = server.table("regions").stream().filter(r -> r.getIntValue("level") == 1).count();
        // If both answers had added their regions, the first wheel would list provinces twice; its
        // count must equal the level-1 regions in the table.
        assertEquals(provinces, ((WheelView) picker.findViewById(R.id.options1)).getItemsCount());
    }

    @Test
    public void theListSetsTheDefaultEditsAndDeletes() throws InterruptedException {
        JSONObject user = newUser("a11addr2");
        AddressListActivity list = start(AddressListActivity.class);
        // Each add starts from the list screen and returns to it when the editor finishes.
        addAddress(list, "王一", "一号");
        addAddress(list, "王二", "二号");
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recly_view)).getAdapter().getItemCount() == 2);

        // The second address becomes the default and moves to the top.
        row(list, R.id.recly_view, 1).findViewById(R.id.iv_default).performClick();
        // Stored rows keep their order, so 王二 stays at index 1 while the screen moves it to the
        // top.
        waitFor(() -> addresses(user).get(1).getIntValue("isDef") == 1);
        assertEquals(0, addresses(user).get(0).getIntValue("isDef"));
        waitFor(() -> ((TextView) row(list, R.id.recly_view, 0).findViewById(R.id.address_item_name)).getText().toString().startsWith("王二"));

        // Row 0 is now 王二, so the editor opens with its detail text.
        row(list, R.id.recly_view, 0).findViewById(R.id.btn_edit).performClick();
        idle();
        AddressAddActivity edit = follow(list, AddressAddActivity.class);
        assertEquals("二号", ((TextView) edit.findViewById(R.id.address_add_desr_et)).getText().toString());
        type(edit, R.id.address_add_desr_et, "二号楼");
        click(edit, R.id.btn_confirm);
        waitFor(edit::isFinishing);
        assertEquals("二号楼", addresses(user).get(1).getString("detailAddress"));
        // Saving an edit keeps the default flag.
        assertEquals(1, addresses(user).get(1).getIntValue("isDef"));

        // Deleting the default one makes the other the default.
        row(list, R.id.recly_view, 0).findViewById(R.id.btn_del).performClick();
        idle();
        // The confirm button is looked up from the list activity, after idle has let the dialog
        // show.
        click(list, R.id.dialog_util_confirm);
        waitFor(() -> addresses(user).size() == 1);
        assertEquals("王一", addresses(user).get(0).getString("name"));
        // Once the default address is deleted, the remaining one is stored as the default.
        assertEquals(1, addresses(user).get(0).getIntValue("isDef"));
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recly_view)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void theEditorAndTheServerTurnDownWrongInput() throws InterruptedException {
        JSONObject user = newUser("a11addr3");
        AddressAddActivity add = start(AddressAddActivity.class);
        // With every field empty, the name check answers at once, so lastToast is read without
        // waiting.
        click(add, R.id.btn_confirm);
        assertEquals("请输入收货人姓名", lastToast());
        // The phone starts with 2. The refusal toast is awaited, and no address is stored for the
        // user.
        fill(add, "赵五", "23456789012", "三号");
        click(add, R.id.btn_confirm);
        waitForToast("手机号格式不正确");
        assertTrue(addresses(user).isEmpty());
    }
}
