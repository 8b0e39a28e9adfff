/*
 * Connects HYXQActivity's annotated fields to the views of its layout. The constructor finds each
 * view by id under a root view, casts it and stores it on the activity. It also attaches click
 * listeners to the sign-up button and the collect link, and both forward to onViewClicked. unbind
 * clears those fields and listeners and can run only once, since a second call throws.
 */
package com.briretia.xf.ui.account.hy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.webview.GoogleWebview;
import com.youth.banner.Banner;
import com.briretia.xf.R;

public class HYXQActivity_ViewBinding implements Unbinder {
  private HYXQActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvBm;
  private View viewLlXh;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public HYXQActivity_ViewBinding(HYXQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HYXQActivity_ViewBinding(final HYXQActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required id is missing from the
    // layout.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_bm, "field 'tvBm' and method 'onViewClicked'");
    target.tvBm = Utils.castView(view, R.id.tv_bm, "field 'tvBm'", TextView.class);
    viewTvBm = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHydd = Utils.findRequiredViewAsType(source, R.id.tv_hydd, "field 'tvHydd'", TextView.class);
    target.tvHynr = Utils.findRequiredViewAsType(source, R.id.tv_hynr, "field 'tvHynr'", TextView.class);
    target.tvHykssj = Utils.findRequiredViewAsType(source, R.id.tv_hykssj, "field 'tvHykssj'", TextView.class);
    target.tvHysm = Utils.findRequiredViewAsType(source, R.id.tv_hysm, "field 'tvHysm'", TextView.class);
    target.ivXh = Utils.findRequiredViewAsType(source, R.id.iv_xh, "field 'ivXh'", ImageView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xh, "field 'llXh' and method 'onViewClicked'");
    target.llXh = Utils.castView(view, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    viewLlXh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodWebView = Utils.findRequiredViewAsType(source, R.id.good_web_view, "field 'goodWebView'", GoogleWebview.class);
  }

  @Override
  public void unbind() {
    HYXQActivity target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvSold = null;
    target.tvBm = null;
    target.tvHydd = null;
    target.tvHynr = null;
    target.tvHykssj = null;
    target.tvHysm = null;
    target.ivXh = null;
    target.tvXh = null;
    target.llXh = null;
    target.goodWebView = null;

    viewTvBm.setOnClickListener(null);
    viewTvBm = null;
    viewLlXh.setOnClickListener(null);
    viewLlXh = null;
  }
}
