/*
 * Binds DPSPFragment's annotated fields to views in the inflated layout and routes clicks on its
 * four sort-header layouts to onViewClicked. The constructor looks up each required view by id and
 * stores it in the fragment, keeping the four clickable views so they can be detached later.
 * unbind nulls every bound field and removes the listeners, and may run only once per binding.
 */
package com.briretia.xf.ui.dp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class DPSPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DPSPFragment target;

  /**
   * These four views are kept only so unbind can remove the click listeners it installed.
   */
  private View rlGoodZonghe_view;
  private View rlGoodNew_view;
  private View rlGoodSale_view;
  private View rlGoodPrice_view;

  public DPSPFragment_ViewBinding(final DPSPFragment target, View source) {
    this.target = target;

    View view;
    target.tvGoodZonghe = Utils.findRequiredViewAsType(source, R.id.tv_good_zonghe, "field 'tvGoodZonghe'", TextView.class);
    // ButterKnife's Utils throws an IllegalStateException naming the field when a required id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_good_zonghe, "field 'rlGoodZonghe' and method 'onViewClicked'");
    target.rlGoodZonghe = Utils.castView(view, R.id.rl_good_zonghe, "field 'rlGoodZonghe'", RelativeLayout.class);
    rlGoodZonghe_view = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodNew = Utils.findRequiredViewAsType(source, R.id.tv_good_new, "field 'tvGoodNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_new, "field 'rlGoodNew' and method 'onViewClicked'");
    target.rlGoodNew = Utils.castView(view, R.id.rl_good_new, "field 'rlGoodNew'", RelativeLayout.class);
    rlGoodNew_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSale = Utils.findRequiredViewAsType(source, R.id.tv_good_sale, "field 'tvGoodSale'", TextView.class);
    target.ivGoodSale = Utils.findRequiredViewAsType(source, R.id.iv_good_sale, "field 'ivGoodSale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_sale, "field 'rlGoodSale' and method 'onViewClicked'");
    target.rlGoodSale = Utils.castView(view, R.id.rl_good_sale, "field 'rlGoodSale'", LinearLayout.class);
    rlGoodSale_view = view;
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
    rlGoodPrice_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners; the fragment only reads or shows them.
    target.tvGoodLook = Utils.findRequiredViewAsType(source, R.id.tv_good_look, "field 'tvGoodLook'", TextView.class);
    target.rlGoodLook = Utils.findRequiredViewAsType(source, R.id.rl_good_look, "field 'rlGoodLook'", LinearLayout.class);
    target.rlGoodSort = Utils.findRequiredViewAsType(source, R.id.rl_good_sort, "field 'rlGoodSort'", RelativeLayout.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
    target.rvL = Utils.findRequiredViewAsType(source, R.id.rv_l, "field 'rvL'", RecyclerView.class);
    target.rvR = Utils.findRequiredViewAsType(source, R.id.rv_r, "field 'rvR'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DPSPFragment target = this.target;
    // Calling unbind a second time fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rvL = null;
    target.rvR = null;
    target.fl = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    rlGoodZonghe_view.setOnClickListener(null);
    rlGoodZonghe_view = null;
    rlGoodNew_view.setOnClickListener(null);
    rlGoodNew_view = null;
    rlGoodSale_view.setOnClickListener(null);
    rlGoodSale_view = null;
    rlGoodPrice_view.setOnClickListener(null);
    rlGoodPrice_view = null;
  }
}
