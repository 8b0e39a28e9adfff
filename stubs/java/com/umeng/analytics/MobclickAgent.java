// Stand-in for Umeng analytics, a statistics service that can't be had here (the served jar's bytecode also
// fails verification under Robolectric): page visits are reported nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
