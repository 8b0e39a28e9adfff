/*
 * Binds ZJActivity's title view and refresh wrapper, found by id in the given view or by default
 * in the window's decor view, into the activity's fields. Nothing here sets click listeners, so
 * unbind only clears those two fields and the target, and throws if called a second time.
 */
package com.briretia.xf.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class ZJActivity_ViewBinding implements Unbinder {
  private ZJActivity target;

  public ZJActivity_ViewBinding(ZJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZJActivity_ViewBinding(ZJActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    ZJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyViewRefresh = null;
  }
}
