// Stand-in for the Easemob chat SDK written for this app: the SDK's logger, writing to logcat.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
