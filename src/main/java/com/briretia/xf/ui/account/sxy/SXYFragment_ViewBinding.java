package com.briretia.xf.ui.account.sxy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

/**
 * Assigns the fragment's refresh-list container from a given root view by id, failing if the view
 * is absent. unbind nulls that field and throws if it is called a second time.
 */
public class SXYFragment_ViewBinding implements Unbinder {
  private SXYFragment target;

  public SXYFragment_ViewBinding(SXYFragment target, View source) {
    this.target = target;

    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    SXYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
