// Stand-in for XPopup 1.x written for this app: a popup whose getImplLayoutId() layout sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        return addImplLayout(Gravity.CENTER, LayoutParams.WRAP_CONTENT);
    }
}
