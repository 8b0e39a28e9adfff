/*
 * Binds GoodCommendActivity's three annotated view fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is absent or has the wrong type.
 */
package com.briretia.xf.ui.good.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class GoodCommendActivity_ViewBinding implements Unbinder {
  private GoodCommendActivity target;

  public GoodCommendActivity_ViewBinding(GoodCommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodCommendActivity_ViewBinding(GoodCommendActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.reclyViewCommendCate = Utils.findRequiredViewAsType(source, R.id.recly_view_commend_cate, "field 'reclyViewCommendCate'", RecyclerView.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    GoodCommendActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyViewCommendCate = null;
    target.reclyViewRefresh = null;
  }
}
