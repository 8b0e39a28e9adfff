/*
 * Binds and releases the eight views of MyInfoActivity.ViewHolder: the constructor looks up each
 * view by id inside the given root and stores it in the holder's field, and unbind drops this
 * binding's reference to the holder and sets those fields back to null.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.briretia.xf.R;

public class MyInfoActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is set by the constructor and becomes null once unbind has run.
     */
    private MyInfoActivity.ViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws if an id is absent from source or its view is not of the
     * given class, so a layout lacking any of these views fails here, not later. The quoted text
     * names the field in that error.
     */
    public MyInfoActivity$ViewHolder_ViewBinding(MyInfoActivity.ViewHolder target, View source) {
        this.target = target;
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.cbLunar = Utils.findRequiredViewAsType(source, R.id.cb_lunar, "field 'cbLunar'", CheckBox.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
        target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
        target.options3 = Utils.findRequiredViewAsType(source, R.id.options3, "field 'options3'", WheelView.class);
        target.optionspicker = Utils.findRequiredViewAsType(source, R.id.optionspicker, "field 'optionspicker'", LinearLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind throw instead of quietly
        // repeating. The local copy keeps the holder reachable for the resets below.
        MyInfoActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.cbLunar = null;
        target.tvFinish = null;
        target.options1 = null;
        target.options2 = null;
        target.options3 = null;
        target.optionspicker = null;
        target.tvAdd = null;
    }
}
