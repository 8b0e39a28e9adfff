/*
 * Connects PayPop's annotated fields and click handler to the views in its layout. The constructor
 * looks up each id under the source view and assigns the typed view to the matching PayPop field.
 * For the seven clickable rows it also keeps the view and installs a listener that forwards to
 * onViewClicked. unbind reverses all of this by clearing every field and removing those listeners,
 * and it may run only once.
 */
package com.briretia.xf.ui.common.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretia.xf.R;

public class PayPop_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private PayPop target;

  /**
   * These are kept so unbind can remove each row's listener after the PayPop fields have been
   * cleared.
   */
  private View viewLlXj;

  private View viewLlJj;

  private View viewLlXfq;

  private View viewLlWx;

  private View viewLlZfb;

  private View viewLlYl;

  private View viewLlToPay;

  @UiThread
  public PayPop_ViewBinding(PayPop target) {
    // Uses the popup itself as the root under which views are searched.
    this(target, target);
  }

  @UiThread
  public PayPop_ViewBinding(final PayPop target, View source) {
    this.target = target;

    View view;
    // When an id is missing or has another type, findRequiredViewAsType throws with the field
    // named in the description string, so a layout change fails here rather than as a later null.
    // ivFinish gets no listener here; PayPop sets one in initView.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.ivXj = Utils.findRequiredViewAsType(source, R.id.iv_xj, "field 'ivXj'", ImageView.class);
    // One lookup serves both the field and the click handler, hence the combined description.
    // castView checks the type after the view is found.
    view = Utils.findRequiredView(source, R.id.ll_xj, "field 'llXj' and method 'onViewClicked'");
    target.llXj = Utils.castView(view, R.id.ll_xj, "field 'llXj'", LinearLayout.class);
    viewLlXj = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // re-enable, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.ivJj = Utils.findRequiredViewAsType(source, R.id.iv_jj, "field 'ivJj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_jj, "field 'llJj' and method 'onViewClicked'");
    target.llJj = Utils.castView(view, R.id.ll_jj, "field 'llJj'", LinearLayout.class);
    viewLlJj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXfq = Utils.findRequiredViewAsType(source, R.id.tv_xfq, "field 'tvXfq'", TextView.class);
    target.ivXfq = Utils.findRequiredViewAsType(source, R.id.iv_xfq, "field 'ivXfq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_xfq, "field 'llXfq' and method 'onViewClicked'");
    target.llXfq = Utils.castView(view, R.id.ll_xfq, "field 'llXfq'", LinearLayout.class);
    viewLlXfq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYl = Utils.findRequiredViewAsType(source, R.id.iv_yl, "field 'ivYl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yl, "field 'llYl' and method 'onViewClicked'");
    target.llYl = Utils.castView(view, R.id.ll_yl, "field 'llYl'", LinearLayout.class);
    viewLlYl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_to_pay has no icon or label field; only the row itself is bound.
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "field 'llToPay' and method 'onViewClicked'");
    target.llToPay = Utils.castView(view, R.id.ll_to_pay, "field 'llToPay'", LinearLayout.class);
    viewLlToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPop target = this.target;
    // A second unbind throws instead of running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the popup's references to its views.
    target.ivFinish = null;
    target.tvTitleName = null;
    target.tvMoney = null;
    target.tvXj = null;
    target.ivXj = null;
    target.llXj = null;
    target.tvJj = null;
    target.ivJj = null;
    target.llJj = null;
    target.tvXfq = null;
    target.ivXfq = null;
    target.llXfq = null;
    target.ivWx = null;
    target.llWx = null;
    target.ivZfb = null;
    target.llZfb = null;
    target.ivYl = null;
    target.llYl = null;
    target.llToPay = null;

    // Listeners are removed through the kept views because the PayPop fields are already null at
    // this point.
    viewLlXj.setOnClickListener(null);
    viewLlXj = null;
    viewLlJj.setOnClickListener(null);
    viewLlJj = null;
    viewLlXfq.setOnClickListener(null);
    viewLlXfq = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewLlYl.setOnClickListener(null);
    viewLlYl = null;
    viewLlToPay.setOnClickListener(null);
    viewLlToPay = null;
  }
}
