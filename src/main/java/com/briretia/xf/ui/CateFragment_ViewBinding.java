/*
 * Connects CateFragment's annotated fields to views found by id in the given layout, and sends
 * clicks on the search bar and the all-goods text to onViewClicked. unbind undoes this and may be
 * called only once.
 */
package com.briretia.xf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.briretia.xf.R;

public class CateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private CateFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View laySearchBtnView;
  private View tvAllGoodView;

  public CateFragment_ViewBinding(final CateFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // the wrong type, instead of leaving a null field.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.tvTitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_header, "field 'tvTitleHeader'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_search_btn, "field 'laySearchBtn' and method 'onViewClicked'");
    target.laySearchBtn = Utils.castView(view, R.id.lay_search_btn, "field 'laySearchBtn'", LinearLayout.class);
    laySearchBtnView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one already handled,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.reclyViewCateLeft = Utils.findRequiredViewAsType(source, R.id.recly_view_cate_left, "field 'reclyViewCateLeft'", RecyclerView.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'bannerBottom'", Banner.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_good, "field 'tvAllGood' and method 'onViewClicked'");
    target.tvAllGood = Utils.castView(view, R.id.tv_all_good, "field 'tvAllGood'", TextView.class);
    tvAllGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.llCateName = Utils.findRequiredViewAsType(source, R.id.ll_cate_name, "field 'llCateName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CateFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view hierarchy after
    // unbinding.
    target.viewTop = null;
    target.tvTitleHeader = null;
    target.ivFinish = null;
    target.laySearchBtn = null;
    target.topTitle = null;
    target.banner = null;
    target.reclyViewCateLeft = null;
    target.bannerBottom = null;
    target.reclyViewRefresh = null;
    target.tvAllGood = null;
    target.tvCateName = null;
    target.llCateName = null;

    // Listeners are removed so the views no longer reference the fragment.
    laySearchBtnView.setOnClickListener(null);
    laySearchBtnView = null;
    tvAllGoodView.setOnClickListener(null);
    tvAllGoodView = null;
  }
}
