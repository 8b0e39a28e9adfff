/*
 * Fills FSFragment's reclyViewRefresh from the fragment's root view and clears it again in unbind,
 * which throws IllegalStateException on a second call.
 */
package com.briretia.xf.ui.account.fs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class FSFragment_ViewBinding implements Unbinder {
  private FSFragment target;

  public FSFragment_ViewBinding(FSFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or is not a ReclyViewRefresh.
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    FSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
