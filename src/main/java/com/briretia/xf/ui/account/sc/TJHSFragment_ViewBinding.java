/*
 * Binds TJHSFragment's single refresh-container field from the fragment's view and clears it on
 * unbind.
 */
package com.briretia.xf.ui.account.sc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class TJHSFragment_ViewBinding implements Unbinder {
  private TJHSFragment target;

  @UiThread
  public TJHSFragment_ViewBinding(TJHSFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no recly_view_refresh or that view is not a
    // ReclyViewRefresh.
    target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recly_view_refresh, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJHSFragment target = this.target;
    // unbind works only once; after it, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyViewRefresh = null;
  }
}
