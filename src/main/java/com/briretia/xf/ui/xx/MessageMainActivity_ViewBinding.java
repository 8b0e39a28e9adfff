/*
 * Binds the topTitle field of MessageMainActivity to the view with id top_title, searching the
 * window's decor view by default, and sets it back to null on unbind.
 */
package com.briretia.xf.ui.xx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class MessageMainActivity_ViewBinding implements Unbinder {
  private MessageMainActivity target;

  public MessageMainActivity_ViewBinding(MessageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageMainActivity_ViewBinding(MessageMainActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
  }

  @Override
  public void unbind() {
    MessageMainActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
  }
}
