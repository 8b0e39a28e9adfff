/*
 * Butterknife binding that assigns the fragment's refresh list view from a given source view and
 * clears it on unbind.
 */
package com.briretia.xf.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class BaseReclyListFragment_ViewBinding implements Unbinder {
  private BaseReclyListFragment target;

  /**
   * There is no decor-view constructor, so the caller must pass the fragment's root view.
   */
  public BaseReclyListFragment_ViewBinding(BaseReclyListFragment target, View source) {
    this.target = target;

    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  public void unbind() {
    BaseReclyListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
