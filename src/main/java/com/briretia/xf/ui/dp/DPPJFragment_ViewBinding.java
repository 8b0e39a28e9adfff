/*
 * Binds DPPJFragment's reclyViewRefresh to R.id.recly_view_refresh inside the given view, failing
 * if that view is missing or of another type. unbind clears the field, and calling it a second
 * time throws.
 */
package com.briretia.xf.ui.dp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class DPPJFragment_ViewBinding implements Unbinder {
  private DPPJFragment target;

  public DPPJFragment_ViewBinding(DPPJFragment target, View source) {
    this.target = target;

    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    DPPJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable by the check above.
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
