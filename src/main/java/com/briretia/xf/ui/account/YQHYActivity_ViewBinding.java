/*
 * Wires YQHYActivity's views for Butter Knife. It looks up each id in the source view, which
 * defaults to the window's decor view, and assigns the matches to the activity's fields. The three
 * buttons get debouncing click listeners that forward to onClick. The button views are kept so
 * unbind can detach those listeners later. unbind clears every field and may run only once.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.briretia.xf.R;

public class YQHYActivity_ViewBinding implements Unbinder {
  private YQHYActivity target;

  private View tvBctpView;
  private View tvFshbView;
  private View tvFsljView;

  public YQHYActivity_ViewBinding(YQHYActivity target) {
    // The default source is the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YQHYActivity_ViewBinding(final YQHYActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is absent or of the wrong type, instead of
    // leaving a null field.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.itemPicker = Utils.findRequiredViewAsType(source, R.id.item_picker, "field 'itemPicker'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_bctp, "field 'tvBctp' and method 'onClick'");
    target.tvBctp = Utils.castView(view, R.id.tv_bctp, "field 'tvBctp'", TextView.class);
    // Kept only so unbind can remove this listener.
    tvBctpView = view;
    // The debouncing listener drops rapid repeat taps, and onClick tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fshb, "field 'tvFshb' and method 'onClick'");
    target.tvFshb = Utils.castView(view, R.id.tv_fshb, "field 'tvFshb'", TextView.class);
    tvFshbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fslj, "field 'tvFslj' and method 'onClick'");
    target.tvFslj = Utils.castView(view, R.id.tv_fslj, "field 'tvFslj'", TextView.class);
    tvFsljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YQHYActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.itemPicker = null;
    target.tvBctp = null;
    target.tvFshb = null;
    target.tvFslj = null;

    // Removing listeners stops clicks from reaching an activity whose fields are now null.
    tvBctpView.setOnClickListener(null);
    tvBctpView = null;
    tvFshbView.setOnClickListener(null);
    tvFshbView = null;
    tvFsljView.setOnClickListener(null);
    tvFsljView = null;
  }
}
