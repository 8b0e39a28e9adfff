// Stand-in for XPopup 1.x written for this app: a popup whose getImplLayoutId() layout sits full width along the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        return addImplLayout(Gravity.BOTTOM, LayoutParams.MATCH_PARENT);
    }
}
