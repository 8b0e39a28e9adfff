/*
 * Binds views from the fragment's inflated layout into HomeFragment's fields and wires four of
 * them to HomeFragment.onViewClicked through ButterKnife's debouncing click listener. The
 * constructor does all the lookups at once, and each required lookup fails with an exception
 * naming the field if the id is absent from the layout. The four clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after it has nulled the
 * fragment's references. unbind may run only once per binding, and a second call throws.
 */
package com.briretia.xf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.widget.StickyScrollView;

/**
 * Holds the binding between one HomeFragment and the view tree it was built from, from
 * construction until unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set to null by unbind so that a second unbind can detect the
   * already-cleared state.
   */
  private HomeFragment target;

  /**
   * Kept separately from target.llRecommedMore because unbind nulls the fragment field before it
   * removes this view's click listener.
   */
  private View llRecommedMoreView;

  private View llShopMoreView;

  private View laySearchBtnView;

  private View rlMsgView;

  /**
   * Looks up every view from source, which must be the root that contains all of these ids, and
   * assigns it straight into the fragment's package-visible fields.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast, and the quoted description names
    // the field in the error raised when the id is missing or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // Clickable views are fetched as plain View first, so the same reference can be cast into the
    // fragment field and also kept here for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.ll_recommed_more, "field 'llRecommedMore' and method 'onViewClicked'");
    target.llRecommedMore = Utils.castView(view, R.id.ll_recommed_more, "field 'llRecommedMore'", LinearLayout.class);
    llRecommedMoreView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click listeners forward to the same onViewClicked, which must tell the views
        // apart by the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.reclyViewRecommed = Utils.findRequiredViewAsType(source, R.id.recly_view_recommed, "field 'reclyViewRecommed'", RecyclerView.class);
    target.llRecommed = Utils.findRequiredViewAsType(source, R.id.ll_recommed, "field 'llRecommed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_more, "field 'llShopMore' and method 'onViewClicked'");
    target.llShopMore = Utils.castView(view, R.id.ll_shop_more, "field 'llShopMore'", LinearLayout.class);
    llShopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCateXuanfu = Utils.findRequiredViewAsType(source, R.id.ll_cate_xuanfu, "field 'llCateXuanfu'", LinearLayout.class);
    target.reclyViewShop = Utils.findRequiredViewAsType(source, R.id.recly_view_shop, "field 'reclyViewShop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", StickyScrollView.class);
    target.refreshLayoutOut = Utils.findRequiredViewAsType(source, R.id.refreshLayoutOut, "field 'refreshLayoutOut'", SmartRefreshLayout.class);
    // findRequiredView without a type keeps the field as a plain View, with no cast.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.tvTitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_header, "field 'tvTitleHeader'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_search_btn, "field 'laySearchBtn' and method 'onViewClicked'");
    target.laySearchBtn = Utils.castView(view, R.id.lay_search_btn, "field 'laySearchBtn'", LinearLayout.class);
    laySearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.viewTopTop = Utils.findRequiredView(source, R.id.view_top_top, "field 'viewTopTop'");
    target.reclyViewGoodCate = Utils.findRequiredViewAsType(source, R.id.recly_view_good_cate, "field 'reclyViewGoodCate'", RecyclerView.class);
    target.tbv = Utils.findRequiredViewAsType(source, R.id.tbv, "field 'tbv'", TextBannerView.class);
  }

  /**
   * Releases the fragment's view references so the fragment no longer holds the destroyed view
   * tree.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local and then clearing the field makes the call one-shot, and any
    // later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llRecommedMore = null;
    target.reclyViewRecommed = null;
    target.llRecommed = null;
    target.llShopMore = null;
    target.llCateXuanfu = null;
    target.reclyViewShop = null;
    target.refreshLayout = null;
    target.scroll = null;
    target.refreshLayoutOut = null;
    target.viewTop = null;
    target.tvTitleHeader = null;
    target.ivFinish = null;
    target.laySearchBtn = null;
    target.ivRight = null;
    target.rlMsg = null;
    target.topTitle = null;
    target.llNotice = null;
    target.viewTopTop = null;
    target.reclyViewGoodCate = null;
    target.tbv = null;

    // Removing the listeners drops the anonymous classes, each of which captures the fragment
    // through the final target parameter.
    llRecommedMoreView.setOnClickListener(null);
    llRecommedMoreView = null;
    llShopMoreView.setOnClickListener(null);
    llShopMoreView = null;
    laySearchBtnView.setOnClickListener(null);
    laySearchBtnView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
  }
}
