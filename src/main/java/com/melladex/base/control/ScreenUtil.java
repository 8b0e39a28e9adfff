package com.melladex.base.control;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion, read from the display metrics of the given context.
 */
public class ScreenUtil {

    /**
     * Rounds to the nearest pixel; takes a double so both 32 and 45.0 can be passed.
     */
    public static int dp2px(Context context, double dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
