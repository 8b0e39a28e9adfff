/*
 * Binds HYDDActivity's title bar, tab strip and pager to views in its layout, using the window's
 * decor view when no source view is given. There are no click handlers, so unbind only nulls the
 * three fields, and calling it a second time throws.
 */
package com.briretia.xf.ui.account.hy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class HYDDActivity_ViewBinding implements Unbinder {
  private HYDDActivity target;

  public HYDDActivity_ViewBinding(HYDDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HYDDActivity_ViewBinding(HYDDActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes these lookups throw, with the field named in
    // the message.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HYDDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
