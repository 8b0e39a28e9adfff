/*
 * Connects an XFQYEActivity to its views. The constructor looks up each required view by id in the
 * given root, which is the window's decor view by default, and stores it in the activity's fields.
 * It also routes debounced clicks on the tv_zz layout to onViewClicked. unbind reverses all of
 * this by clearing the fields and the click listener; it can succeed only once, because a second
 * call finds target null and throws.
 */
package com.briretia.xf.ui.account.cwgl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class XFQYEActivity_ViewBinding implements Unbinder {
  private XFQYEActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's tvZz field has
   * been set to null.
   */
  private View tvZzView;

  public XFQYEActivity_ViewBinding(XFQYEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XFQYEActivity_ViewBinding(final XFQYEActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    // The view is looked up once as a plain View, so the same instance is cast into the typed
    // field and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_zz, "field 'tvZz' and method 'onViewClicked'");
    target.tvZz = Utils.castView(view, R.id.tv_zz, "field 'tvZz'", LinearLayout.class);
    tvZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDFhq = Utils.findRequiredViewAsType(source, R.id.tv_d_fhq, "field 'tvDFhq'", TextView.class);
    target.tvFhq = Utils.findRequiredViewAsType(source, R.id.tv_fhq, "field 'tvFhq'", TextView.class);
    target.tvPriceZsy = Utils.findRequiredViewAsType(source, R.id.tv_price_zsy, "field 'tvPriceZsy'", TextView.class);
  }

  @Override
  public void unbind() {
    XFQYEActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind call throws instead of running
    // again.
    this.target = null;

    target.topTitle = null;
    target.tvZz = null;
    target.tvPrice = null;
    target.tvDFhq = null;
    target.tvFhq = null;
    target.tvPriceZsy = null;

    tvZzView.setOnClickListener(null);
    tvZzView = null;
  }
}
