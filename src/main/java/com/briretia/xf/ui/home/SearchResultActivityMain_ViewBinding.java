/*
 * Looks up the search-result screen's views in a root view, stores them in fields of a
 * SearchResultActivityMain, and clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as the root and passes it to the two-argument constructor,
 * which does all lookups. A binding can be unbound once; a second call throws.
 */
package com.briretia.xf.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

public class SearchResultActivityMain_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; set to null by unbind, which marks the binding as cleared.
   */
  private SearchResultActivityMain target;

  public SearchResultActivityMain_ViewBinding(SearchResultActivityMain target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivityMain_ViewBinding(SearchResultActivityMain target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; this field stays a plain View with
    // no cast.
    target.viewTopStatus = Utils.findRequiredView(source, R.id.viewTopStatus, "field 'viewTopStatus'");
    // findRequiredViewAsType also casts to the given class, so a layout whose view has a different
    // type fails here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
    target.etScreenSearch = Utils.findRequiredViewAsType(source, R.id.et_screen_search, "field 'etScreenSearch'", EditText.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultActivityMain target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an activity
    // that is no longer tracked.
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
  }
}
