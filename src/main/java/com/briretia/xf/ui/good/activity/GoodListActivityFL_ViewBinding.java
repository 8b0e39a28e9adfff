/*
 * Binds the title bar and refresh-list views of GoodListActivityFL by id, failing if either is
 * absent or of the wrong type; unbind nulls both fields so the activity no longer holds the views.
 */
package com.briretia.xf.ui.good.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class GoodListActivityFL_ViewBinding implements Unbinder {
  private GoodListActivityFL target;

  public GoodListActivityFL_ViewBinding(GoodListActivityFL target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodListActivityFL_ViewBinding(GoodListActivityFL target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    GoodListActivityFL target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyViewRefresh = null;
  }
}
