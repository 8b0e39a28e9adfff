/*
 * Fills IMGAdapter's ivImg from a row view by id and clears it again in unbind, which may run only
 * once.
 */
package com.briretia.xf.ui.dp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretia.xf.R;

public class IMGAdapter_ViewBinding implements Unbinder {
  private IMGAdapter target;

  public IMGAdapter_ViewBinding(IMGAdapter target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    IMGAdapter target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
