package com.briretia.xf.ui.account.sxy;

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

/**
 * Connects SXYActivity's annotated fields to views under a given root. The constructor looks up
 * each required view by id and casts it, then gives fl_ss a debouncing click listener that calls
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and it may run only
 * once.
 */
public class SXYActivity_ViewBinding implements Unbinder {
  private SXYActivity target;

  private View viewFlSs;

  public SXYActivity_ViewBinding(SXYActivity target) {
    // With only an activity given, the window's decor view serves as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SXYActivity_ViewBinding(final SXYActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, so a missing fl_ss view produces an
    // error that mentions both.
    View view = Utils.findRequiredView(source, R.id.fl_ss, "field 'flSs' and method 'onViewClicked'");
    target.flSs = Utils.castView(view, R.id.fl_ss, "field 'flSs'", FrameLayout.class);
    // Kept so that unbind can detach the click listener.
    viewFlSs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SXYActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.banner = null;
    target.flSs = null;

    viewFlSs.setOnClickListener(null);
    viewFlSs = null;
  }
}
