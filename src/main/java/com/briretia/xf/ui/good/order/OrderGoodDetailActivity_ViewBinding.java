/*
 * Connects the order-detail activity to its layout. The constructor looks up each view by resource
 * id under a root view and stores it in the matching field of the activity. For the ten action
 * buttons it also keeps the view in a private field and attaches a click listener that forwards to
 * the activity's onViewClicked. unbind reverses this: it nulls the activity's view fields and then
 * detaches those listeners. The activity can rely on these fields only between construction and
 * unbind, and unbind may run just once.
 */
package com.briretia.xf.ui.good.order;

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

public class OrderGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private OrderGoodDetailActivity target;

  /**
   * Each private View field like this holds a button that received a listener, so unbind can still
   * detach the listener after the activity's own field for that button has been nulled.
   */
  private View viewTvBtnCopy;

  private View viewTvBtnKefu;

  private View viewTvBtnExpress;

  private View viewTvBtnDel;

  private View viewTvBtnCancel;

  private View viewTvBtnApplyReturn;

  private View viewTvBtnPay;

  private View viewTvBtnRemind;

  private View viewTvBtnConfirmGet;

  private View viewTvBtnToCommend;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The activity's content must already be set, or the required lookups fail.
   */
  public OrderGoodDetailActivity_ViewBinding(OrderGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is not found under source, or is found with another view type, the ButterKnife
   * helpers throw with the quoted field description in the message. The layout and these fields
   * must therefore stay in step.
   */
  public OrderGoodDetailActivity_ViewBinding(final OrderGoodDetailActivity target, View source) {
    this.target = target;

    // Reused for each button that gets both a field and a listener.
    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_status_detail, "field 'tvStatusDetail'", TextView.class);
    target.tvLimitHour = Utils.findRequiredViewAsType(source, R.id.tv_limit_hour, "field 'tvLimitHour'", TextView.class);
    target.tvLimitPointOne = Utils.findRequiredViewAsType(source, R.id.tv_limit_point_one, "field 'tvLimitPointOne'", TextView.class);
    target.tvLimitMinute = Utils.findRequiredViewAsType(source, R.id.tv_limit_minute, "field 'tvLimitMinute'", TextView.class);
    target.tvLimitPointTwo = Utils.findRequiredViewAsType(source, R.id.tv_limit_point_two, "field 'tvLimitPointTwo'", TextView.class);
    target.tvLimitSecond = Utils.findRequiredViewAsType(source, R.id.tv_limit_second, "field 'tvLimitSecond'", TextView.class);
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.tvAddrNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_addr_name_phone, "field 'tvAddrNamePhone'", TextView.class);
    target.llAddrHas = Utils.findRequiredViewAsType(source, R.id.ll_addr_has, "field 'llAddrHas'", LinearLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.reclyViewGood = Utils.findRequiredViewAsType(source, R.id.recly_view_good, "field 'reclyViewGood'", RecyclerView.class);
    target.tvMoneyShould = Utils.findRequiredViewAsType(source, R.id.tv_money_should, "field 'tvMoneyShould'", TextView.class);
    target.tvMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_money_freight, "field 'tvMoneyFreight'", TextView.class);
    target.tvMoneyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_money_coupon, "field 'tvMoneyCoupon'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalMoneyPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_money_point, "field 'tvTotalMoneyPoint'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // The button is fetched as a plain View first so the same instance can be cast into the
    // activity's field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_copy, "field 'tvBtnCopy' and method 'onViewClicked'");
    target.tvBtnCopy = Utils.castView(view, R.id.tv_btn_copy, "field 'tvBtnCopy'", TextView.class);
    viewTvBtnCopy = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one, so a quick double tap does not reach onViewClicked twice. Every button passes
    // itself as p0, and the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tv_time_create, "field 'tvTimeCreate'", TextView.class);
    target.tvTimePay = Utils.findRequiredViewAsType(source, R.id.tv_time_pay, "field 'tvTimePay'", TextView.class);
    target.llTimePay = Utils.findRequiredViewAsType(source, R.id.ll_time_pay, "field 'llTimePay'", LinearLayout.class);
    target.tvTimeCancel = Utils.findRequiredViewAsType(source, R.id.tv_time_cancel, "field 'tvTimeCancel'", TextView.class);
    target.llTimeCancel = Utils.findRequiredViewAsType(source, R.id.ll_time_cancel, "field 'llTimeCancel'", LinearLayout.class);
    target.tvTimeSend = Utils.findRequiredViewAsType(source, R.id.tv_time_send, "field 'tvTimeSend'", TextView.class);
    target.llTimeSend = Utils.findRequiredViewAsType(source, R.id.ll_time_send, "field 'llTimeSend'", LinearLayout.class);
    target.tvTimeGet = Utils.findRequiredViewAsType(source, R.id.tv_time_get, "field 'tvTimeGet'", TextView.class);
    target.llTimeGet = Utils.findRequiredViewAsType(source, R.id.ll_time_get, "field 'llTimeGet'", LinearLayout.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.llTimeEnd = Utils.findRequiredViewAsType(source, R.id.ll_time_end, "field 'llTimeEnd'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    // Same pattern as the copy button: cast into the field, saved for unbind, and given a listener
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_btn_kefu, "field 'tvBtnKefu' and method 'onViewClicked'");
    target.tvBtnKefu = Utils.castView(view, R.id.tv_btn_kefu, "field 'tvBtnKefu'", TextView.class);
    viewTvBtnKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_express, "field 'tvBtnExpress' and method 'onViewClicked'");
    target.tvBtnExpress = Utils.castView(view, R.id.tv_btn_express, "field 'tvBtnExpress'", TextView.class);
    viewTvBtnExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_del, "field 'tvBtnDel' and method 'onViewClicked'");
    target.tvBtnDel = Utils.castView(view, R.id.tv_btn_del, "field 'tvBtnDel'", TextView.class);
    viewTvBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    viewTvBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_apply_return, "field 'tvBtnApplyReturn' and method 'onViewClicked'");
    target.tvBtnApplyReturn = Utils.castView(view, R.id.tv_btn_apply_return, "field 'tvBtnApplyReturn'", TextView.class);
    viewTvBtnApplyReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewTvBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_remind, "field 'tvBtnRemind' and method 'onViewClicked'");
    target.tvBtnRemind = Utils.castView(view, R.id.tv_btn_remind, "field 'tvBtnRemind'", TextView.class);
    viewTvBtnRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_confirm_get, "field 'tvBtnConfirmGet' and method 'onViewClicked'");
    target.tvBtnConfirmGet = Utils.castView(view, R.id.tv_btn_confirm_get, "field 'tvBtnConfirmGet'", TextView.class);
    viewTvBtnConfirmGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_to_commend, "field 'tvBtnToCommend' and method 'onViewClicked'");
    target.tvBtnToCommend = Utils.castView(view, R.id.tv_btn_to_commend, "field 'tvBtnToCommend'", TextView.class);
    viewTvBtnToCommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The again button is bound as a field only. No listener is attached here, so it is absent
    // from the saved views and from the listener cleanup in unbind.
    target.tvBtnAgain = Utils.findRequiredViewAsType(source, R.id.tv_btn_again, "field 'tvBtnAgain'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  /**
   * Clears the target reference before anything else, so a repeated call hits the exception
   * instead of nulling again. The activity's view fields are nulled next, and last each saved
   * button loses its listener. Those anonymous listeners hold the activity, so leaving them on the
   * views would keep the activity reachable.
   */
  @Override
  public void unbind() {
    OrderGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order. A field added to the constructor needs a matching line
    // here.
    target.tvStatus = null;
    target.tvStatusDetail = null;
    target.tvLimitHour = null;
    target.tvLimitPointOne = null;
    target.tvLimitMinute = null;
    target.tvLimitPointTwo = null;
    target.tvLimitSecond = null;
    target.llLimit = null;
    target.tvAddrDetail = null;
    target.tvAddrNamePhone = null;
    target.llAddrHas = null;
    target.llAddr = null;
    target.reclyViewGood = null;
    target.tvMoneyShould = null;
    target.tvMoneyFreight = null;
    target.tvMoneyCoupon = null;
    target.tvTotalNumber = null;
    target.tvTotalMoney = null;
    target.tvTotalMoneyPoint = null;
    target.tvCode = null;
    target.tvBtnCopy = null;
    target.tvTimeCreate = null;
    target.tvTimePay = null;
    target.llTimePay = null;
    target.tvTimeCancel = null;
    target.llTimeCancel = null;
    target.tvTimeSend = null;
    target.llTimeSend = null;
    target.tvTimeGet = null;
    target.llTimeGet = null;
    target.tvTimeEnd = null;
    target.llTimeEnd = null;
    target.topTitle = null;
    target.tvBtnKefu = null;
    target.tvBtnExpress = null;
    target.tvBtnDel = null;
    target.tvBtnCancel = null;
    target.tvBtnApplyReturn = null;
    target.tvBtnPay = null;
    target.tvBtnRemind = null;
    target.tvBtnConfirmGet = null;
    target.tvBtnToCommend = null;
    target.tvBtnAgain = null;
    target.llBottom = null;
    target.ivShadow = null;
    target.tvShopName = null;

    // Uses the private copies because the activity's button fields were already nulled just above.
    viewTvBtnCopy.setOnClickListener(null);
    viewTvBtnCopy = null;
    viewTvBtnKefu.setOnClickListener(null);
    viewTvBtnKefu = null;
    viewTvBtnExpress.setOnClickListener(null);
    viewTvBtnExpress = null;
    viewTvBtnDel.setOnClickListener(null);
    viewTvBtnDel = null;
    viewTvBtnCancel.setOnClickListener(null);
    viewTvBtnCancel = null;
    viewTvBtnApplyReturn.setOnClickListener(null);
    viewTvBtnApplyReturn = null;
    viewTvBtnPay.setOnClickListener(null);
    viewTvBtnPay = null;
    viewTvBtnRemind.setOnClickListener(null);
    viewTvBtnRemind = null;
    viewTvBtnConfirmGet.setOnClickListener(null);
    viewTvBtnConfirmGet = null;
    viewTvBtnToCommend.setOnClickListener(null);
    viewTvBtnToCommend = null;
  }
}
