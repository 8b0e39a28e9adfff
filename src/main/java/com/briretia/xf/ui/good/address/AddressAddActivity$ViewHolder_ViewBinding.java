/*
 * Binds each view field of AddressAddActivity.ViewHolder to the view with the matching id inside a
 * given root view, and clears those fields again on unbind. The constructor does all lookups at
 * once, and unbind may run only once per binding object.
 */
package com.briretia.xf.ui.good.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.briretia.xf.R;

public class AddressAddActivity$ViewHolder_ViewBinding implements Unbinder {
  private AddressAddActivity.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view is not of the requested class. The quoted
   * field name is used in that error.
   */
  public AddressAddActivity$ViewHolder_ViewBinding(AddressAddActivity.ViewHolder target,
      View source) {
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
    AddressAddActivity.ViewHolder target = this.target;
    // A second unbind fails here because target was set to null by the first one.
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
