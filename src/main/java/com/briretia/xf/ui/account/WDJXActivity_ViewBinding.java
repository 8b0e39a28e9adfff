/*
 * Fills WDJXActivity's title bar and refreshing list fields from views found by id, and clears
 * them again on unbind.
 */
package com.briretia.xf.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class WDJXActivity_ViewBinding implements Unbinder {
  private WDJXActivity target;

  /**
   * Looks in the window's decor view, so the activity's content view must be set first.
   */
  public WDJXActivity_ViewBinding(WDJXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WDJXActivity_ViewBinding(WDJXActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    WDJXActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyViewRefresh = null;
  }
}
