/*
 * Connects FSActivity's bound fields and click handler to the views of its layout, and undoes that
 * in unbind. The constructor looks up each id under the source view, assigns it to the matching
 * field on target and gives the two tab rows click listeners that forward to onViewClicked. unbind
 * clears those fields and listeners so the views no longer reach the activity.
 */
package com.briretia.xf.ui.account.fs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class FSActivity_ViewBinding implements Unbinder {
  private FSActivity target;

  private View llZtfsView;
  private View llGxfsView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public FSActivity_ViewBinding(FSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FSActivity_ViewBinding(final FSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails here instead of as a later
    // NullPointerException.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvZtfsSum = Utils.findRequiredViewAsType(source, R.id.tv_ztfs_sum, "field 'tvZtfsSum'", TextView.class);
    target.tvZtfs = Utils.findRequiredViewAsType(source, R.id.tv_ztfs, "field 'tvZtfs'", TextView.class);
    target.ivZtfsImg = Utils.findRequiredViewAsType(source, R.id.iv_ztfs_img, "field 'ivZtfsImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_ztfs, "field 'llZtfs' and method 'onViewClicked'");
    target.llZtfs = Utils.castView(view, R.id.ll_ztfs, "field 'llZtfs'", LinearLayout.class);
    // Kept so unbind can detach the listener after target's fields are cleared.
    llZtfsView = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, so a double tap does
    // not run the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGxfsSum = Utils.findRequiredViewAsType(source, R.id.tv_gxfs_sum, "field 'tvGxfsSum'", TextView.class);
    target.tvGxfs = Utils.findRequiredViewAsType(source, R.id.tv_gxfs, "field 'tvGxfs'", TextView.class);
    target.ivGxfsImg = Utils.findRequiredViewAsType(source, R.id.iv_gxfs_img, "field 'ivGxfsImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gxfs, "field 'llGxfs' and method 'onViewClicked'");
    target.llGxfs = Utils.castView(view, R.id.ll_gxfs, "field 'llGxfs'", LinearLayout.class);
    llGxfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FSActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.tvZtfsSum = null;
    target.tvZtfs = null;
    target.ivZtfsImg = null;
    target.llZtfs = null;
    target.tvGxfsSum = null;
    target.tvGxfs = null;
    target.ivGxfsImg = null;
    target.llGxfs = null;
    target.flContainer = null;

    // Removes the listeners that capture target, so the views no longer hold a reference to the
    // activity.
    llZtfsView.setOnClickListener(null);
    llZtfsView = null;
    llGxfsView.setOnClickListener(null);
    llGxfsView = null;
  }
}
