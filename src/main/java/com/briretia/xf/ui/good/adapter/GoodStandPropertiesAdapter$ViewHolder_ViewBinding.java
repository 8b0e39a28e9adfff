/*
 * Binds a GoodStandPropertiesAdapter.ViewHolder's single text view from the item layout, then lets
 * it be released once through unbind.
 */
package com.briretia.xf.ui.good.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretia.xf.R;

public class GoodStandPropertiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodStandPropertiesAdapter.ViewHolder target;

  public GoodStandPropertiesAdapter$ViewHolder_ViewBinding(GoodStandPropertiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_good_stand_tv is absent from the inflated row or is not a TextView.
    target.itemGoodStandTv = Utils.findRequiredViewAsType(source, R.id.item_good_stand_tv, "field 'itemGoodStandTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodStandPropertiesAdapter.ViewHolder target = this.target;
    // Nulling target below makes a second unbind call fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoodStandTv = null;
  }
}
