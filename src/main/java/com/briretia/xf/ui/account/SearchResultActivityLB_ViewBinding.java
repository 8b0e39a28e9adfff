/*
 * Binds the view fields of SearchResultActivityLB: the constructors look up each view by id under
 * a root view and assign it to the activity's package-private fields, and unbind clears them
 * again. The one-argument constructor uses the window's decor view as the root, so the activity's
 * layout has to be set before it runs. Each lookup fails with the quoted field description when
 * the id is missing or the view has the wrong type.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class SearchResultActivityLB_ViewBinding implements Unbinder {
  private SearchResultActivityLB target;

  public SearchResultActivityLB_ViewBinding(SearchResultActivityLB target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivityLB_ViewBinding(SearchResultActivityLB target, View source) {
    this.target = target;

    target.viewTopStatus = Utils.findRequiredView(source, R.id.viewTopStatus, "field 'viewTopStatus'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
    target.etScreenSearch = Utils.findRequiredViewAsType(source, R.id.et_screen_search, "field 'etScreenSearch'", EditText.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    SearchResultActivityLB target = this.target;
    // A second call to unbind throws because the first call clears target below; nulling each
    // field drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopStatus = null;
    target.backBtn = null;
    target.etScreenSearch = null;
    target.ivFinish = null;
    target.btnSearch = null;
    target.btnCancel = null;
    target.llSearch = null;
    target.reclyViewRefresh = null;
  }
}
