/*
 * Connects a GoodListActivity's view fields to views found by id in a view tree, and sends clicks
 * on four sort rows to the activity's onViewClicked. The constructor looks up each required view
 * and casts it to the field's type, so a missing id or a wrong widget type fails at bind time
 * rather than later. unbind reverses this: it nulls every field and detaches the four click
 * listeners, and it may run only once per binding. The four clickable views are also kept in this
 * object's own fields so that their listeners can still be removed after the activity's fields are
 * cleared.
 */
package com.briretia.xf.ui.good.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class GoodListActivity_ViewBinding implements Unbinder {
  private GoodListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same applies to the three view
   * fields below.
   */
  private View viewRlGoodZonghe;

  private View viewRlGoodNew;

  private View viewRlGoodSale;

  private View viewRlGoodPrice;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public GoodListActivity_ViewBinding(GoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodListActivity_ViewBinding(final GoodListActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvGoodZonghe = Utils.findRequiredViewAsType(source, R.id.tv_good_zonghe, "field 'tvGoodZonghe'", TextView.class);
    // The description names both the field and the click method, and it appears in the exception
    // when the id is absent.
    View view = Utils.findRequiredView(source, R.id.rl_good_zonghe, "field 'rlGoodZonghe' and method 'onViewClicked'");
    target.rlGoodZonghe = Utils.castView(view, R.id.rl_good_zonghe, "field 'rlGoodZonghe'", RelativeLayout.class);
    viewRlGoodZonghe = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely after another, so
    // one tap cannot start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodNew = Utils.findRequiredViewAsType(source, R.id.tv_good_new, "field 'tvGoodNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_new, "field 'rlGoodNew' and method 'onViewClicked'");
    target.rlGoodNew = Utils.castView(view, R.id.rl_good_new, "field 'rlGoodNew'", RelativeLayout.class);
    viewRlGoodNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSale = Utils.findRequiredViewAsType(source, R.id.tv_good_sale, "field 'tvGoodSale'", TextView.class);
    target.ivGoodSale = Utils.findRequiredViewAsType(source, R.id.iv_good_sale, "field 'ivGoodSale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_sale, "field 'rlGoodSale' and method 'onViewClicked'");
    // This row is cast to LinearLayout, while the first two rows are cast to RelativeLayout; the
    // layout's widget type must match or castView throws.
    target.rlGoodSale = Utils.castView(view, R.id.rl_good_sale, "field 'rlGoodSale'", LinearLayout.class);
    viewRlGoodSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.ivGoodPrice = Utils.findRequiredViewAsType(source, R.id.iv_good_price, "field 'ivGoodPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_price, "field 'rlGoodPrice' and method 'onViewClicked'");
    target.rlGoodPrice = Utils.castView(view, R.id.rl_good_price, "field 'rlGoodPrice'", LinearLayout.class);
    viewRlGoodPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodLook = Utils.findRequiredViewAsType(source, R.id.tv_good_look, "field 'tvGoodLook'", TextView.class);
    // These last views are bound as fields only and get no click listener.
    target.rlGoodLook = Utils.findRequiredViewAsType(source, R.id.rl_good_look, "field 'rlGoodLook'", LinearLayout.class);
    target.rlGoodSort = Utils.findRequiredViewAsType(source, R.id.rl_good_sort, "field 'rlGoodSort'", RelativeLayout.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.tvGoodZonghe = null;
    target.rlGoodZonghe = null;
    target.tvGoodNew = null;
    target.rlGoodNew = null;
    target.tvGoodSale = null;
    target.ivGoodSale = null;
    target.rlGoodSale = null;
    target.tvGoodPrice = null;
    target.ivGoodPrice = null;
    target.rlGoodPrice = null;
    target.tvGoodLook = null;
    target.rlGoodLook = null;
    target.rlGoodSort = null;
    target.reclyViewRefresh = null;

    // Listeners are removed through the views stored here, because the activity's matching fields
    // were nulled just above.
    viewRlGoodZonghe.setOnClickListener(null);
    viewRlGoodZonghe = null;
    viewRlGoodNew.setOnClickListener(null);
    viewRlGoodNew = null;
    viewRlGoodSale.setOnClickListener(null);
    viewRlGoodSale = null;
    viewRlGoodPrice.setOnClickListener(null);
    viewRlGoodPrice = null;
  }
}
