/*
 * Binds the search-result activity's views to its fields and sends taps on four sort rows to one
 * handler. The constructor looks up each required id in the source view, casts it and assigns it
 * to the activity. It gives rlGoodNew, rlGoodSale, rlGoodPrice and rlGoodLook a debouncing click
 * listener that passes the clicked view to target.onViewClicked. Those four views are also kept in
 * this object's own fields, so unbind can remove their listeners after it clears the activity's
 * references. unbind works once; a second call throws.
 */
package com.briretia.xf.ui.good.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class GoodListSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private GoodListSearchResultActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach this view to remove its
   * listener after target.rlGoodNew has been set to null.
   */
  private View viewRlGoodNew;

  private View viewRlGoodSale;

  private View viewRlGoodPrice;

  private View viewRlGoodLook;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  public GoodListSearchResultActivity_ViewBinding(GoodListSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, or its view is not the requested type, the Utils lookup
   * throws with the quoted field description, and no binding after that one is made.
   */
  public GoodListSearchResultActivity_ViewBinding(final GoodListSearchResultActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup: the raw view is cast for the activity field, stored for
    // unbind, then given its listener.
    View view;
    target.viewTopStatus = Utils.findRequiredView(source, R.id.viewTopStatus, "field 'viewTopStatus'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
    target.etScreenSearch = Utils.findRequiredViewAsType(source, R.id.et_screen_search, "field 'etScreenSearch'", EditText.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvGoodZonghe = Utils.findRequiredViewAsType(source, R.id.tv_good_zonghe, "field 'tvGoodZonghe'", TextView.class);
    target.rlGoodZonghe = Utils.findRequiredViewAsType(source, R.id.rl_good_zonghe, "field 'rlGoodZonghe'", RelativeLayout.class);
    target.tvGoodNew = Utils.findRequiredViewAsType(source, R.id.tv_good_new, "field 'tvGoodNew'", TextView.class);
    // rlGoodNew is cast to RelativeLayout, while rlGoodSale, rlGoodPrice and rlGoodLook are cast
    // to LinearLayout, so the layout must use exactly those types for these ids.
    view = Utils.findRequiredView(source, R.id.rl_good_new, "field 'rlGoodNew' and method 'onViewClicked'");
    target.rlGoodNew = Utils.castView(view, R.id.rl_good_new, "field 'rlGoodNew'", RelativeLayout.class);
    viewRlGoodNew = view;
    // The debouncing listener turns a burst of fast taps into one doClick. All four sort rows call
    // the same onViewClicked with the clicked view, so that method must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSale = Utils.findRequiredViewAsType(source, R.id.tv_good_sale, "field 'tvGoodSale'", TextView.class);
    target.ivGoodSale = Utils.findRequiredViewAsType(source, R.id.iv_good_sale, "field 'ivGoodSale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_sale, "field 'rlGoodSale' and method 'onViewClicked'");
    target.rlGoodSale = Utils.castView(view, R.id.rl_good_sale, "field 'rlGoodSale'", LinearLayout.class);
    viewRlGoodSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.ivGoodPrice = Utils.findRequiredViewAsType(source, R.id.iv_good_price, "field 'ivGoodPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_price, "field 'rlGoodPrice' and method 'onViewClicked'");
    target.rlGoodPrice = Utils.castView(view, R.id.rl_good_price, "field 'rlGoodPrice'", LinearLayout.class);
    viewRlGoodPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodLook = Utils.findRequiredViewAsType(source, R.id.tv_good_look, "field 'tvGoodLook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_look, "field 'rlGoodLook' and method 'onViewClicked'");
    target.rlGoodLook = Utils.castView(view, R.id.rl_good_look, "field 'rlGoodLook'", LinearLayout.class);
    viewRlGoodLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlGoodSort and rlGoodZonghe are bound without listeners, so taps on them are not sent to
    // onViewClicked from here.
    target.rlGoodSort = Utils.findRequiredViewAsType(source, R.id.rl_good_sort, "field 'rlGoodSort'", RelativeLayout.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    GoodListSearchResultActivity target = this.target;
    // A second unbind fails loudly here instead of quietly clearing fields on an activity that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity; the local copy is
    // still used for the clearing below.
    this.target = null;

    target.viewTopStatus = null;
    target.backBtn = null;
    target.etScreenSearch = null;
    target.ivFinish = null;
    target.btnSearch = null;
    target.btnCancel = null;
    target.llSearch = null;
    target.tvGoodZonghe = null;
    target.rlGoodZonghe = null;
    target.tvGoodNew = null;
    target.rlGoodNew = null;
    target.tvGoodSale = null;
    target.ivGoodSale = null;
    target.rlGoodSale = null;
    target.tvGoodPrice = null;
    target.ivGoodPrice = null;
    target.rlGoodPrice = null;
    target.tvGoodLook = null;
    target.rlGoodLook = null;
    target.rlGoodSort = null;
    target.reclyViewRefresh = null;

    // Listeners are removed through the kept views because the activity's fields were nulled
    // above; this also drops each anonymous listener's reference to the activity.
    viewRlGoodNew.setOnClickListener(null);
    viewRlGoodNew = null;
    viewRlGoodSale.setOnClickListener(null);
    viewRlGoodSale = null;
    viewRlGoodPrice.setOnClickListener(null);
    viewRlGoodPrice = null;
    viewRlGoodLook.setOnClickListener(null);
    viewRlGoodLook = null;
  }
}
