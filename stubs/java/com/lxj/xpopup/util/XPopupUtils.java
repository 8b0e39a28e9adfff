// Stand-in for XPopup 1.x written for this app: screen measurements for sizing popups.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** Height of the screen in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
