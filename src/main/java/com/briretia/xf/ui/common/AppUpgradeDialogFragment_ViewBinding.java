/*
 * Binds AppUpgradeDialogFragment's views to its fields and routes clicks on the upgrade button and
 * the close icon to onViewClicked. The constructor runs with the inflated root view. Each lookup
 * throws if the id is missing or the view has the wrong type, and names the field in the message.
 * unbind clears the fields and both click listeners and may run only once.
 */
package com.briretia.xf.ui.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.NumberProgressBar;
import com.briretia.xf.R;
import com.briretia.xf.widget.MaxHeightScrollView;

public class AppUpgradeDialogFragment_ViewBinding implements Unbinder {
  private AppUpgradeDialogFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View upgradeBtnView;

  private View upgradeDialogCloseIconView;

  public AppUpgradeDialogFragment_ViewBinding(final AppUpgradeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", NumberProgressBar.class);
    target.upgradeContent = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", TextView.class);
    target.upgradeScrollView = Utils.findRequiredViewAsType(source, R.id.upgrade_scroll_view, "field 'upgradeScrollView'", MaxHeightScrollView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_btn, "field 'upgradeBtn' and method 'onViewClicked'");
    target.upgradeBtn = Utils.castView(view, R.id.upgrade_btn, "field 'upgradeBtn'", TextView.class);
    upgradeBtnView = view;
    // The debouncing listener ignores clicks arriving in quick succession, on top of the
    // fragment's own setClickable guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_dialog_close_icon, "field 'upgradeDialogCloseIcon' and method 'onViewClicked'");
    target.upgradeDialogCloseIcon = Utils.castView(view, R.id.upgrade_dialog_close_icon, "field 'upgradeDialogCloseIcon'", RelativeLayout.class);
    upgradeDialogCloseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a required view but given no listener.
    target.signDialogBtn = Utils.findRequiredViewAsType(source, R.id.sign_dialog_btn, "field 'signDialogBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppUpgradeDialogFragment target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.upgradeContent = null;
    target.upgradeScrollView = null;
    target.upgradeBtn = null;
    target.upgradeDialogCloseIcon = null;
    target.signDialogBtn = null;

    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;
    upgradeDialogCloseIconView.setOnClickListener(null);
    upgradeDialogCloseIconView = null;
  }
}
