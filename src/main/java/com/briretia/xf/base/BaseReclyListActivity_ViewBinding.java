/*
 * Butterknife binding for the list activity. It finds the three required views in a source view
 * and assigns them to the activity's fields, and unbind clears them again. A missing view makes
 * the lookup throw.
 */
package com.briretia.xf.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class BaseReclyListActivity_ViewBinding implements Unbinder {
  private BaseReclyListActivity target;

  public BaseReclyListActivity_ViewBinding(BaseReclyListActivity target) {
    // Without an explicit source view, the binding searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseReclyListActivity_ViewBinding(BaseReclyListActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseReclyListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyViewRefresh = null;
    target.btnEnsure = null;
  }
}
