/*
 * Connects CollectActivity's annotated fields to views found by id in the given root, and fails if
 * any required view is missing or of the wrong type. The select-all layout and the delete button
 * get debouncing listeners that both call onViewClicked. unbind later removes those listeners and
 * clears every field.
 */
package com.briretia.xf.ui.account.collect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the field below has the same
   * purpose.
   */
  private View view7f080243;

  private View view7f08038e;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_all_delete_btn, "field 'layoutAllDeleteBtn' and method 'onViewClicked'");
    target.layoutAllDeleteBtn = Utils.castView(view, R.id.layout_all_delete_btn, "field 'layoutAllDeleteBtn'", LinearLayout.class);
    view7f080243 = view;
    // The debouncing listener ignores repeat clicks until the main thread has moved past the first
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pur_delete_btn, "field 'purDeleteBtn' and method 'onViewClicked'");
    target.purDeleteBtn = Utils.castView(view, R.id.pur_delete_btn, "field 'purDeleteBtn'", Button.class);
    view7f08038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layDelete = Utils.findRequiredViewAsType(source, R.id.lay_delete, "field 'layDelete'", RelativeLayout.class);
  }

  /**
   * Works only once: a second call finds target null and throws IllegalStateException. The fields
   * are nulled before the listeners are detached.
   */
  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.btnDelete = null;
    target.layoutAllDeleteBtn = null;
    target.purDeleteBtn = null;
    target.layDelete = null;

    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f08038e.setOnClickListener(null);
    view7f08038e = null;
  }
}
