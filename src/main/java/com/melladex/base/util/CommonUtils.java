/*
 * Reports whether the device has an active, connected network, using the system
 * ConnectivityManager.
 */
package com.melladex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {
    /**
     * 检测网络是否可用
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false.
        return (info != null && info.isConnected());
    }
}
