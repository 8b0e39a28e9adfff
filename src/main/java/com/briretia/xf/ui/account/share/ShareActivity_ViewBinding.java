/*
 * Connects ShareActivity's bound fields and its click handler to views found under a given root,
 * and undoes that on unbind. The one-argument constructor uses the activity window's decor view as
 * the root. Each required lookup throws if the id is absent or the view has the wrong type. unbind
 * may run only once; a second call throws because target has already been cleared.
 */
package com.briretia.xf.ui.account.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept so unbind can remove the click listener from the invite button.
   */
  private View view7f080424;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.userInviteCode = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'userInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_link_btn, "field 'shareLinkBtn' and method 'onViewClicked'");
    target.shareLinkBtn = Utils.castView(view, R.id.share_link_btn, "field 'shareLinkBtn'", TextView.class);
    view7f080424 = view;
    // Debouncing listener, so rapid repeat taps are filtered out before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareRuleContent = Utils.findRequiredViewAsType(source, R.id.share_rule_content, "field 'shareRuleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.userInviteCode = null;
    target.shareLinkBtn = null;
    target.shareRuleContent = null;

    view7f080424.setOnClickListener(null);
    view7f080424 = null;
  }
}
