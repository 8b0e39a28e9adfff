/*
 * Binds the order-making activity's views to its fields and sends taps on five rows to one click
 * handler. The constructor finds each required id in the source view and casts it to the declared
 * widget type. llAddr, llIntegral, llCoupon, llFapiao and llToAppoint each get a debouncing
 * listener that passes the clicked view to target.onViewClicked. Those five views are also held in
 * private fields so unbind can detach their listeners after it nulls the activity's references.
 * Calling unbind a second time throws.
 */
package com.briretia.xf.ui.good.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class MakeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is caught.
   */
  private MakeOrderActivity target;

  /**
   * Held apart from target.llAddr so unbind can remove this view's listener once the activity's
   * own field is already null.
   */
  private View viewLlAddr;

  private View viewLlIntegral;

  private View viewLlCoupon;

  private View viewLlFapiao;

  private View viewLlToAppoint;

  /**
   * Looks views up from the window's decor view, so the activity must have set its content before
   * this runs.
   */
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or has an unexpected type, so one bad id stops all
   * later bindings as well.
   */
  public MakeOrderActivity_ViewBinding(final MakeOrderActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, storage for unbind and listener attachment.
    View view;
    target.tvAddrNoChoose = Utils.findRequiredViewAsType(source, R.id.tv_addr_no_choose, "field 'tvAddrNoChoose'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.tvAddrNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_addr_name_phone, "field 'tvAddrNamePhone'", TextView.class);
    target.llAddrHas = Utils.findRequiredViewAsType(source, R.id.ll_addr_has, "field 'llAddrHas'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    viewLlAddr = view;
    // The debounced listener gives one doClick for a burst of fast taps. All five clickable rows
    // share onViewClicked, which receives the tapped view and must tell the rows apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reclyViewShop is a plain androidx RecyclerView; whatever adapter it shows is set by the
    // activity, not here.
    target.reclyViewShop = Utils.findRequiredViewAsType(source, R.id.recly_view_shop, "field 'reclyViewShop'", RecyclerView.class);
    target.tvIntegralHint = Utils.findRequiredViewAsType(source, R.id.tv_integral_hint, "field 'tvIntegralHint'", TextView.class);
    target.ivIntegralChoose = Utils.findRequiredViewAsType(source, R.id.iv_integral_choose, "field 'ivIntegralChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tvFapiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'llFapiao' and method 'onViewClicked'");
    target.llFapiao = Utils.castView(view, R.id.ll_fapiao, "field 'llFapiao'", LinearLayout.class);
    viewLlFapiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topTitle is a MyTitleView, so the layout must hold that custom class under top_title or the
    // typed lookup throws.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvTotalMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_total_money_bottom, "field 'tvTotalMoneyBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_appoint, "field 'llToAppoint' and method 'onViewClicked'");
    target.llToAppoint = Utils.castView(view, R.id.ll_to_appoint, "field 'llToAppoint'", LinearLayout.class);
    viewLlToAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBottom, ivShadow and llShopAndGood are bound for the activity's own use only and get no
    // listeners here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.llShopAndGood = Utils.findRequiredViewAsType(source, R.id.ll_shop_and_good, "field 'llShopAndGood'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MakeOrderActivity target = this.target;
    // Throws on a repeated unbind rather than clearing the fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer points at the activity; the local variable keeps it
    // for the clearing below.
    this.target = null;

    target.tvAddrNoChoose = null;
    target.tvAddrDetail = null;
    target.tvAddrNamePhone = null;
    target.llAddrHas = null;
    target.llAddr = null;
    target.reclyViewShop = null;
    target.tvIntegralHint = null;
    target.ivIntegralChoose = null;
    target.llIntegral = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvFapiao = null;
    target.llFapiao = null;
    target.topTitle = null;
    target.tvTotalMoneyBottom = null;
    target.llToAppoint = null;
    target.llBottom = null;
    target.ivShadow = null;
    target.llShopAndGood = null;

    // Removing each listener through the kept view also releases the anonymous listener and its
    // reference to the activity.
    viewLlAddr.setOnClickListener(null);
    viewLlAddr = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlFapiao.setOnClickListener(null);
    viewLlFapiao = null;
    viewLlToAppoint.setOnClickListener(null);
    viewLlToAppoint = null;
  }
}
