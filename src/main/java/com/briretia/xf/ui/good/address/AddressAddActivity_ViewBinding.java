/*
 * Connects an address-entry screen's layout to its activity by looking up each view by id in the
 * given source view and storing it in the activity's fields. It also attaches one click handler to
 * five clickable views, and each forwards to the activity's onViewClicked. It keeps its own
 * references to those five views so unbind can detach their listeners later. After unbind, every
 * bound field on the activity is null and the binding can't be used again.
 */
package com.briretia.xf.ui.good.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

/**
 * The target is held only between construction and unbind, and a null target marks the binding as
 * already released.
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so that unbind can still reach them
   * and remove their listeners after it has nulled those fields.
   */
  private View addressAddManBtnView;
  private View addressAddWomanBtnView;
  private View addressAddSiteBtnView;
  private View addressAddDefaultBtnView;
  private View addressAddBtnView;

  /**
   * Searches the window's decor view, so every id below is looked up across the whole activity
   * window, and the content view must already be in place when this runs.
   */
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an IllegalStateException that names the quoted field if the
    // id is absent or the view has another type, so a layout without one of these ids fails here
    // rather than later with a null field.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.addressAddNameEt = Utils.findRequiredViewAsType(source, R.id.address_add_name_et, "field 'addressAddNameEt'", EditText.class);
    target.addressAddManImg = Utils.findRequiredViewAsType(source, R.id.address_add_man_img, "field 'addressAddManImg'", ImageView.class);
    target.addressAddManTv = Utils.findRequiredViewAsType(source, R.id.address_add_man_tv, "field 'addressAddManTv'", TextView.class);
    // A clickable view is found once as a plain View, cast for the field, then given a listener,
    // so the field, the stored reference and the listener's view are one object.
    view = Utils.findRequiredView(source, R.id.address_add_man_btn, "field 'addressAddManBtn' and method 'onViewClicked'");
    target.addressAddManBtn = Utils.castView(view, R.id.address_add_man_btn, "field 'addressAddManBtn'", RelativeLayout.class);
    addressAddManBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its reset has
    // run on the main thread, so a quick double tap reaches onViewClicked once; the handler tells
    // the five buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAddWomanImg = Utils.findRequiredViewAsType(source, R.id.address_add_woman_img, "field 'addressAddWomanImg'", ImageView.class);
    target.addressAddWomanTv = Utils.findRequiredViewAsType(source, R.id.address_add_woman_tv, "field 'addressAddWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_add_woman_btn, "field 'addressAddWomanBtn' and method 'onViewClicked'");
    target.addressAddWomanBtn = Utils.castView(view, R.id.address_add_woman_btn, "field 'addressAddWomanBtn'", RelativeLayout.class);
    addressAddWomanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAddPhoneEt = Utils.findRequiredViewAsType(source, R.id.address_add_phone_et, "field 'addressAddPhoneEt'", EditText.class);
    target.addressAddSiteTv = Utils.findRequiredViewAsType(source, R.id.address_add_site_tv, "field 'addressAddSiteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_add_site_btn, "field 'addressAddSiteBtn' and method 'onViewClicked'");
    target.addressAddSiteBtn = Utils.castView(view, R.id.address_add_site_btn, "field 'addressAddSiteBtn'", LinearLayout.class);
    addressAddSiteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAddDesrEt = Utils.findRequiredViewAsType(source, R.id.address_add_desr_et, "field 'addressAddDesrEt'", EditText.class);
    target.addressAddDefaultImg = Utils.findRequiredViewAsType(source, R.id.address_add_default_img, "field 'addressAddDefaultImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_add_default_btn, "field 'addressAddDefaultBtn' and method 'onViewClicked'");
    target.addressAddDefaultBtn = Utils.castView(view, R.id.address_add_default_btn, "field 'addressAddDefaultBtn'", RelativeLayout.class);
    addressAddDefaultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_add_btn, "field 'addressAddBtn' and method 'onViewClicked'");
    target.addressAddBtn = Utils.castView(view, R.id.address_add_btn, "field 'addressAddBtn'", TextView.class);
    addressAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNameHint and btnConfirm are only bound; no listener is attached to either here.
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind throws
    // instead of touching released views.
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.addressAddNameEt = null;
    target.addressAddManImg = null;
    target.addressAddManTv = null;
    target.addressAddManBtn = null;
    target.addressAddWomanImg = null;
    target.addressAddWomanTv = null;
    target.addressAddWomanBtn = null;
    target.addressAddPhoneEt = null;
    target.addressAddSiteTv = null;
    target.addressAddSiteBtn = null;
    target.addressAddDesrEt = null;
    target.addressAddDefaultImg = null;
    target.addressAddDefaultBtn = null;
    target.addressAddBtn = null;
    target.tvNameHint = null;
    target.btnConfirm = null;

    // Removing the listeners drops each view's hold on the anonymous listener, which captures the
    // activity.
    addressAddManBtnView.setOnClickListener(null);
    addressAddManBtnView = null;
    addressAddWomanBtnView.setOnClickListener(null);
    addressAddWomanBtnView = null;
    addressAddSiteBtnView.setOnClickListener(null);
    addressAddSiteBtnView = null;
    addressAddDefaultBtnView.setOnClickListener(null);
    addressAddDefaultBtnView = null;
    addressAddBtnView.setOnClickListener(null);
    addressAddBtnView = null;
  }
}
