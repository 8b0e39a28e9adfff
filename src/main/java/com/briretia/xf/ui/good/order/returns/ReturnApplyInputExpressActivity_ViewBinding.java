/*
 * Connects the views of the express-entry return screen to the activity's fields by id. It also
 * sends clicks on the express-company row and the next row to the activity's onViewClicked. The
 * constructor fills every field and keeps both clickable views. unbind then clears them, and it
 * may run only once, because a second call finds target null and throws.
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

public class ReturnApplyInputExpressActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, and null marks the bindings as cleared.
   */
  private ReturnApplyInputExpressActivity target;

  /**
   * Kept only so unbind can detach the click listener from the express-company row.
   */
  private View view7f080286;

  /**
   * Kept only so unbind can detach the click listener from the next row.
   */
  private View view7f0802a4;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public ReturnApplyInputExpressActivity_ViewBinding(ReturnApplyInputExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnApplyInputExpressActivity_ViewBinding(final ReturnApplyInputExpressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvAddrNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_addr_name_phone, "field 'tvAddrNamePhone'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.reclyViewGood = Utils.findRequiredViewAsType(source, R.id.recly_view_good, "field 'reclyViewGood'", RecyclerView.class);
    // The row is both a field and a click source, so it is found once, cast for the field and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ll_express_company, "field 'llExpressCompany' and method 'onViewClicked'");
    target.llExpressCompany = Utils.castView(view, R.id.ll_express_company, "field 'llExpressCompany'", LinearLayout.class);
    view7f080286 = view;
    // The debouncing listener drops rapid repeat taps, and both rows call the same onViewClicked,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExpressCode = Utils.findRequiredViewAsType(source, R.id.et_express_code, "field 'etExpressCode'", EditText.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_express_company, "field 'etExpressCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnApplyInputExpressActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddrNamePhone = null;
    target.tvAddrDetail = null;
    target.reclyViewGood = null;
    target.llExpressCompany = null;
    target.etExpressCode = null;
    target.topTitle = null;
    target.tvNext = null;
    target.llNext = null;
    target.llBottom = null;
    target.ivShadow = null;
    target.etExpressCompany = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
  }
}
