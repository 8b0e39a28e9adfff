// Stand-in for XPopup 1.x written for this app: a drop-down popup whose getImplLayoutId() layout hangs full width from the top of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        return addImplLayout(Gravity.TOP, LayoutParams.MATCH_PARENT);
    }
}
