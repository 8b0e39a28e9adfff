/*
 * Binds the return-application screen's views into the activity's fields. Taps on three layout
 * rows are wired to the activity's onViewClicked. The constructor fills the target's fields by ID
 * and keeps untyped copies of the clickable rows. unbind nulls the fields and detaches the
 * listeners through those copies. It may run only once per binding.
 */
package com.briretia.xf.ui.good.order.returns;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class ReturnApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind nulls it and treats null as "already unbound".
   */
  private ReturnApplyActivity target;

  /**
   * Untyped copies of the three clickable rows, kept so unbind can remove their listeners after
   * the target's fields are cleared.
   */
  private View llGoodStatusView;

  private View llReturnReasonView;

  private View llNextView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated,
   * otherwise the required lookups throw.
   */
  public ReturnApplyActivity_ViewBinding(ReturnApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any ID missing from source makes the required lookup throw IllegalStateException with the
   * quoted field name. A view whose class differs from the declared type makes the cast throw, so
   * layout and field types must stay in step.
   */
  public ReturnApplyActivity_ViewBinding(final ReturnApplyActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodIcon = Utils.findRequiredViewAsType(source, R.id.iv_good_icon, "field 'ivGoodIcon'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodStatus = Utils.findRequiredViewAsType(source, R.id.tv_good_status, "field 'tvGoodStatus'", TextView.class);
    // Clickable rows are looked up as plain View, cast into the typed field, saved in this
    // binding, then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_good_status, "field 'llGoodStatus' and method 'onViewClicked'");
    target.llGoodStatus = Utils.castView(view, R.id.ll_good_status, "field 'llGoodStatus'", LinearLayout.class);
    llGoodStatusView = view;
    // The debouncing listener drops clicks until it re-enables itself on the main thread, so a
    // double tap reaches onViewClicked once. The activity tells the rows apart by the ID of the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_reason, "field 'llReturnReason' and method 'onViewClicked'");
    target.llReturnReason = Utils.castView(view, R.id.ll_return_reason, "field 'llReturnReason'", LinearLayout.class);
    llReturnReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    // Typed as EditText, so the layout element behind this ID must be an EditText or a subclass of
    // it, or the cast check throws.
    target.etReturnMoneyTrue = Utils.findRequiredViewAsType(source, R.id.et_return_money_true, "field 'etReturnMoneyTrue'", EditText.class);
    target.etReturnDetail = Utils.findRequiredViewAsType(source, R.id.et_return_detail, "field 'etReturnDetail'", EditText.class);
    target.reclyViewImages = Utils.findRequiredViewAsType(source, R.id.recly_view_images, "field 'reclyViewImages'", RecyclerView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Only the llNext row gets a listener; tvNext, bound just above, is a plain field with no
    // click handling here.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.reclyView = Utils.findRequiredViewAsType(source, R.id.recly_view, "field 'reclyView'", RecyclerView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalMoneyPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_money_point, "field 'tvTotalMoneyPoint'", TextView.class);
    target.llShlx = Utils.findRequiredViewAsType(source, R.id.ll_shlx, "field 'llShlx'", LinearLayout.class);
    target.llScpz = Utils.findRequiredViewAsType(source, R.id.ll_scpz, "field 'llScpz'", LinearLayout.class);
  }

  /**
   * Nulls every bound field on the activity, then detaches and drops the three listeners; after
   * this, the activity's view fields must not be used.
   */
  @Override
  public void unbind() {
    ReturnApplyActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodIcon = null;
    target.tvGoodName = null;
    target.tvGoodStatus = null;
    target.llGoodStatus = null;
    target.tvReturnReason = null;
    target.llReturnReason = null;
    target.tvReturnMoney = null;
    target.etReturnMoneyTrue = null;
    target.etReturnDetail = null;
    target.reclyViewImages = null;
    target.topTitle = null;
    target.tvNext = null;
    target.llNext = null;
    target.llBottom = null;
    target.ivShadow = null;
    target.reclyView = null;
    target.llGood = null;
    target.tvTotalNumber = null;
    target.tvTotalMoney = null;
    target.tvTotalMoneyPoint = null;
    target.llShlx = null;
    target.llScpz = null;

    // Listeners capture the activity, so clearing them through the saved views removes the last
    // references this binding holds to it.
    llGoodStatusView.setOnClickListener(null);
    llGoodStatusView = null;
    llReturnReasonView.setOnClickListener(null);
    llReturnReasonView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
