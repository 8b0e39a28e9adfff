/*
 * Binds the order-return detail screen's views into the activity's fields and routes taps on six
 * of them to a single onViewClicked method. The constructor looks up each view by ID and assigns
 * it into a field of the target. For clickable views it also keeps its own reference and attaches
 * a debounced listener. unbind reverses this: it nulls every field on the target and detaches each
 * listener through the saved references. It may be called only once per binding.
 */
package com.briretia.xf.ui.good.order.returns;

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

public class OrderGoodReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as its guard, so a second unbind
   * fails instead of silently doing nothing.
   */
  private OrderGoodReturnDetailActivity target;

  /**
   * Each clickable view is kept here as a plain View, separate from the target's field, so unbind
   * can still reach it to remove the listener after the target's fields are nulled.
   */
  private View tvBtnCopyView;

  private View tvBtnKefuView;

  private View tvBtnExpressInputView;

  private View tvCancelView;

  private View tvQxshView;

  private View tvQxshSView;

  /**
   * Uses the window's decor view as the search root, so every ID in the activity's inflated layout
   * is reachable. The layout must already be set, otherwise the required lookups below throw.
   */
  public OrderGoodReturnDetailActivity_ViewBinding(OrderGoodReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the ID is absent from source, naming
   * the field from the quoted description. castView throws when the view found is not of the
   * expected class, so a layout change is caught here rather than later as a ClassCastException.
   */
  public OrderGoodReturnDetailActivity_ViewBinding(final OrderGoodReturnDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable for every view that also gets a click listener; each such view is
    // copied into its own field before the variable is overwritten.
    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_status_detail, "field 'tvStatusDetail'", TextView.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tvReturnType'", TextView.class);
    target.tvReturnMoneyTrue = Utils.findRequiredViewAsType(source, R.id.tv_return_money_true, "field 'tvReturnMoneyTrue'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.reclyViewGood = Utils.findRequiredViewAsType(source, R.id.recly_view_good, "field 'reclyViewGood'", RecyclerView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Clickable views are bound in three steps: find as a plain View, cast into the typed field,
    // then store the untyped reference. That reference is what unbind uses later.
    view = Utils.findRequiredView(source, R.id.tv_btn_copy, "field 'tvBtnCopy' and method 'onViewClicked'");
    target.tvBtnCopy = Utils.castView(view, R.id.tv_btn_copy, "field 'tvBtnCopy'", TextView.class);
    tvBtnCopyView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable runnable runs
    // on the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onViewClicked tells the six buttons apart by the
        // view's ID.
        target.onViewClicked(p0);
      }
    });
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tv_time_create, "field 'tvTimeCreate'", TextView.class);
    target.tvTimePay = Utils.findRequiredViewAsType(source, R.id.tv_time_pay, "field 'tvTimePay'", TextView.class);
    target.llTimePay = Utils.findRequiredViewAsType(source, R.id.ll_time_pay, "field 'llTimePay'", LinearLayout.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.llReturnMoney = Utils.findRequiredViewAsType(source, R.id.ll_return_money, "field 'llReturnMoney'", LinearLayout.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.llReturnReason = Utils.findRequiredViewAsType(source, R.id.ll_return_reason, "field 'llReturnReason'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_kefu, "field 'tvBtnKefu' and method 'onViewClicked'");
    target.tvBtnKefu = Utils.castView(view, R.id.tv_btn_kefu, "field 'tvBtnKefu'", TextView.class);
    tvBtnKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_express_input, "field 'tvBtnExpressInput' and method 'onViewClicked'");
    target.tvBtnExpressInput = Utils.castView(view, R.id.tv_btn_express_input, "field 'tvBtnExpressInput'", TextView.class);
    tvBtnExpressInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.reclyViewImages = Utils.findRequiredViewAsType(source, R.id.recly_view_images, "field 'reclyViewImages'", RecyclerView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvReturnReasonDescr = Utils.findRequiredViewAsType(source, R.id.tv_return_reason_descr, "field 'tvReturnReasonDescr'", TextView.class);
    target.llReturnReasonDescr = Utils.findRequiredViewAsType(source, R.id.ll_return_reason_descr, "field 'llReturnReasonDescr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qxsh, "field 'tvQxsh' and method 'onViewClicked'");
    target.tvQxsh = Utils.castView(view, R.id.tv_qxsh, "field 'tvQxsh'", TextView.class);
    tvQxshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qxsh_s, "field 'tvQxshS' and method 'onViewClicked'");
    target.tvQxshS = Utils.castView(view, R.id.tv_qxsh_s, "field 'tvQxshS'", TextView.class);
    tvQxshSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases all views so the activity no longer holds the hierarchy. After this call the target's
   * bound fields are null, and any code still reading them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    OrderGoodReturnDetailActivity target = this.target;
    // A binding is single-use: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a call made while this one is still running
    // hits the guard above.
    this.target = null;

    target.tvStatus = null;
    target.tvStatusDetail = null;
    target.tvReturnType = null;
    target.tvReturnMoneyTrue = null;
    target.tvHospitalName = null;
    target.reclyViewGood = null;
    target.tvCode = null;
    target.tvBtnCopy = null;
    target.tvTimeCreate = null;
    target.tvTimePay = null;
    target.llTimePay = null;
    target.tvReturnMoney = null;
    target.llReturnMoney = null;
    target.tvReturnReason = null;
    target.llReturnReason = null;
    target.topTitle = null;
    target.tvBtnKefu = null;
    target.tvBtnExpressInput = null;
    target.llBottom = null;
    target.ivShadow = null;
    target.reclyViewImages = null;
    target.llRefuseReason = null;
    target.tvRefuseReason = null;
    target.tvReturnReasonDescr = null;
    target.llReturnReasonDescr = null;
    target.tvCancel = null;
    target.tvQxsh = null;
    target.tvQxshS = null;

    // Listeners are removed through the saved references because the target's fields were nulled
    // just above. Each anonymous listener captures target, so detaching it also drops that last
    // reference to the activity.
    tvBtnCopyView.setOnClickListener(null);
    tvBtnCopyView = null;
    tvBtnKefuView.setOnClickListener(null);
    tvBtnKefuView = null;
    tvBtnExpressInputView.setOnClickListener(null);
    tvBtnExpressInputView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvQxshView.setOnClickListener(null);
    tvQxshView = null;
    tvQxshSView.setOnClickListener(null);
    tvQxshSView = null;
  }
}
