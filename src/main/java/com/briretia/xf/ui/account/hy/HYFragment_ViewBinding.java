/*
 * Binds HYFragment's reclyViewRefresh field to the required view R.id.recly_view_refresh and
 * clears it on unbind; target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.briretia.xf.ui.account.hy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class HYFragment_ViewBinding implements Unbinder {
  private HYFragment target;

  public HYFragment_ViewBinding(HYFragment target, View source) {
    this.target = target;

    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    HYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
