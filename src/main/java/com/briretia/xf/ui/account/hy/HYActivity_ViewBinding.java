/*
 * Links HYActivity's annotated fields to views in its layout and routes clicks on the search frame
 * to onViewClicked. The one-argument constructor binds against the window's decor view. unbind
 * clears every bound field and the click listener, and it may run only once.
 */
package com.briretia.xf.ui.account.hy;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class HYActivity_ViewBinding implements Unbinder {
  private HYActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View flSsView;

  public HYActivity_ViewBinding(HYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HYActivity_ViewBinding(final HYActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent, and the typed
    // lookups also fail when the view has a different class.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view = Utils.findRequiredView(source, R.id.fl_ss, "field 'flSs' and method 'onViewClicked'");
    target.flSs = Utils.castView(view, R.id.fl_ss, "field 'flSs'", FrameLayout.class);
    flSsView = view;
    // The debouncing listener ignores a click that follows too closely after another, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HYActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.banner = null;
    target.flSs = null;

    flSsView.setOnClickListener(null);
    flSsView = null;
  }
}
