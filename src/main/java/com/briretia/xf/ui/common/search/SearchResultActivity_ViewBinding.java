/*
 * Connects the views in SearchResultActivity's layout to its annotated fields and routes clicks on
 * seven of them to onViewClicked. The constructor looks up each id under the given root and
 * assigns the target's fields. unbind reverses this by nulling those fields and removing the click
 * listeners. The fields are usable only after construction, and unbind may run once per instance.
 */
package com.briretia.xf.ui.common.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchResultActivity target;

  /**
   * Click-bound views are held apart from the target's fields, so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View backBtnView;
  private View btnSearchView;
  private View rlGoodNewView;
  private View rlGoodSaleView;
  private View rlGoodPriceView;
  private View rlDoctorConsultView;
  private View rlDoctorClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception citing the given field description when no view
    // with that id exists under source.
    target.viewTopStatus = Utils.findRequiredView(source, R.id.viewTopStatus, "field 'viewTopStatus'");
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if the view found is not an
    // EditText.
    target.etScreenSearch = Utils.findRequiredViewAsType(source, R.id.et_screen_search, "field 'etScreenSearch'", EditText.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // Same pattern as the back button. Every click-bound view feeds the single onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvGoodNew = Utils.findRequiredViewAsType(source, R.id.tv_good_new, "field 'tvGoodNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_new, "field 'rlGoodNew' and method 'onViewClicked'");
    target.rlGoodNew = Utils.castView(view, R.id.rl_good_new, "field 'rlGoodNew'", RelativeLayout.class);
    rlGoodNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSale = Utils.findRequiredViewAsType(source, R.id.tv_good_sale, "field 'tvGoodSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_sale, "field 'rlGoodSale' and method 'onViewClicked'");
    target.rlGoodSale = Utils.castView(view, R.id.rl_good_sale, "field 'rlGoodSale'", RelativeLayout.class);
    rlGoodSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.ivGoodPrice = Utils.findRequiredViewAsType(source, R.id.iv_good_price, "field 'ivGoodPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_price, "field 'rlGoodPrice' and method 'onViewClicked'");
    // This row is cast to LinearLayout, unlike the other RelativeLayout rows, and the cast type
    // must match the view in the layout.
    target.rlGoodPrice = Utils.castView(view, R.id.rl_good_price, "field 'rlGoodPrice'", LinearLayout.class);
    rlGoodPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodSort = Utils.findRequiredViewAsType(source, R.id.rl_good_sort, "field 'rlGoodSort'", RelativeLayout.class);
    target.tvDoctorConsult = Utils.findRequiredViewAsType(source, R.id.tv_doctor_consult, "field 'tvDoctorConsult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_doctor_consult, "field 'rlDoctorConsult' and method 'onViewClicked'");
    target.rlDoctorConsult = Utils.castView(view, R.id.rl_doctor_consult, "field 'rlDoctorConsult'", RelativeLayout.class);
    rlDoctorConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorClick = Utils.findRequiredViewAsType(source, R.id.tv_doctor_click, "field 'tvDoctorClick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_doctor_click, "field 'rlDoctorClick' and method 'onViewClicked'");
    target.rlDoctorClick = Utils.castView(view, R.id.rl_doctor_click, "field 'rlDoctorClick'", RelativeLayout.class);
    rlDoctorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; after it every annotated field of the target holds a view.
    target.rlDoctorSort = Utils.findRequiredViewAsType(source, R.id.rl_doctor_sort, "field 'rlDoctorSort'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopStatus = null;
    target.backBtn = null;
    target.etScreenSearch = null;
    target.ivFinish = null;
    target.btnSearch = null;
    target.btnCancel = null;
    target.llSearch = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tvGoodNew = null;
    target.rlGoodNew = null;
    target.tvGoodSale = null;
    target.rlGoodSale = null;
    target.tvGoodPrice = null;
    target.ivGoodPrice = null;
    target.rlGoodPrice = null;
    target.rlGoodSort = null;
    target.tvDoctorConsult = null;
    target.rlDoctorConsult = null;
    target.tvDoctorClick = null;
    target.rlDoctorClick = null;
    target.rlDoctorSort = null;

    // Removing each listener stops the view from keeping a reference to the activity through the
    // onViewClicked callback.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    rlGoodNewView.setOnClickListener(null);
    rlGoodNewView = null;
    rlGoodSaleView.setOnClickListener(null);
    rlGoodSaleView = null;
    rlGoodPriceView.setOnClickListener(null);
    rlGoodPriceView = null;
    rlDoctorConsultView.setOnClickListener(null);
    rlDoctorConsultView = null;
    rlDoctorClickView.setOnClickListener(null);
    rlDoctorClickView = null;
  }
}
