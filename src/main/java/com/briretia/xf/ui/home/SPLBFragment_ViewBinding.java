/*
 * Connects SPLBFragment's reclyViewRefresh field to the recly_view_refresh view found in a given
 * root, and clears it on unbind. That view must exist with that type. unbind nulls target before
 * the field, so a second call throws IllegalStateException.
 */
package com.briretia.xf.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class SPLBFragment_ViewBinding implements Unbinder {
  private SPLBFragment target;

  public SPLBFragment_ViewBinding(SPLBFragment target, View source) {
    this.target = target;

    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    SPLBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
