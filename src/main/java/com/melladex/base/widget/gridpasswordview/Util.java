package com.melladex.base.widget.gridpasswordview;

import android.content.Context;
import android.util.TypedValue;

public class Util {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
