/*
 * Wires the views of a picker layout into the fields of MXActivity.ViewHolder, and later clears
 * them. The constructor looks up each view in the given source view by id and casts it to the
 * field's type. unbind nulls the same eight fields, so the holder no longer holds those views.
 */
package com.briretia.xf.ui.account.cwgl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.briretia.xf.R;

public class MXActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so null here means the bindings were already
   * cleared.
   */
  private MXActivity.ViewHolder target;

  public MXActivity$ViewHolder_ViewBinding(MXActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is a required one, so a view that is absent from the source layout makes binding
    // throw instead of leaving the field null.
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
    MXActivity.ViewHolder target = this.target;
    // A second call to unbind throws here instead of passing silently.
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
