/*
 * Binds the strategy tab's banner, three count texts, three clickable frames and refresh layout
 * into StrategyFragment's fields, throwing ButterKnife's error if any id is missing. Each frame
 * gets a debounced click listener that forwards to onViewClicked, and its View is kept so unbind
 * can detach the listener. unbind may run once: it nulls the fragment fields and removes the
 * listeners, and a second call throws.
 */
package com.briretia.xf.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.briretia.xf.R;

public class StrategyFragment_ViewBinding implements Unbinder {
  private StrategyFragment target;

  private View fl1View;
  private View fl2View;
  private View fl3View;

  public StrategyFragment_ViewBinding(final StrategyFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvSum1 = Utils.findRequiredViewAsType(source, R.id.tv_sum1, "field 'tvSum1'", TextView.class);
    // Each frame is both a field and a click target, so it is fetched once as a View, cast into
    // the field, then given the listener.
    View view = Utils.findRequiredView(source, R.id.fl_1, "field 'fl1' and method 'onViewClicked'");
    target.fl1 = Utils.castView(view, R.id.fl_1, "field 'fl1'", FrameLayout.class);
    fl1View = view;
    // Clicks arriving before the previous one's re-enable has run on the main thread are dropped,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSum2 = Utils.findRequiredViewAsType(source, R.id.tv_sum2, "field 'tvSum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_2, "field 'fl2' and method 'onViewClicked'");
    target.fl2 = Utils.castView(view, R.id.fl_2, "field 'fl2'", FrameLayout.class);
    fl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSum3 = Utils.findRequiredViewAsType(source, R.id.tv_sum3, "field 'tvSum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_3, "field 'fl3' and method 'onViewClicked'");
    target.fl3 = Utils.castView(view, R.id.fl_3, "field 'fl3'", FrameLayout.class);
    fl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayoutOut = Utils.findRequiredViewAsType(source, R.id.refreshLayoutOut, "field 'refreshLayoutOut'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StrategyFragment target = this.target;
    // The null check makes a repeated unbind fail at once instead of touching an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvSum1 = null;
    target.fl1 = null;
    target.tvSum2 = null;
    target.fl2 = null;
    target.tvSum3 = null;
    target.fl3 = null;
    target.refreshLayoutOut = null;

    // Removing the listeners stops frames that are still attached from calling into a fragment
    // whose fields are now null.
    fl1View.setOnClickListener(null);
    fl1View = null;
    fl2View.setOnClickListener(null);
    fl2View = null;
    fl3View.setOnClickListener(null);
    fl3View = null;
  }
}
