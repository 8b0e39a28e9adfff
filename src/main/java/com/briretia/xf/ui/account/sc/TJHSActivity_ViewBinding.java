/*
 * Connects TJHSActivity's annotated fields to views in its layout and wires the search frame's
 * click to onViewClicked. The constructor looks up each required view by id and writes it into the
 * activity. unbind later clears those fields and the click listener, and a second unbind throws
 * because target is already null.
 */
package com.briretia.xf.ui.account.sc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class TJHSActivity_ViewBinding implements Unbinder {
  private TJHSActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view.
   */
  private View viewFlSs;

  @UiThread
  public TJHSActivity_ViewBinding(TJHSActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TJHSActivity_ViewBinding(final TJHSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, so a layout that lacks any of these ids fails here.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.fl_ss, "field 'flSs' and method 'onViewClicked'");
    target.flSs = Utils.castView(view, R.id.fl_ss, "field 'flSs'", FrameLayout.class);
    viewFlSs = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TJHSActivity target = this.target;
    // A second call finds target already null and throws.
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
