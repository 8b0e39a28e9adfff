/*
 * Thin wrappers that send debug messages to the Logger library and show short system toasts.
 */
package com.melladex.base.util;

import android.content.Context;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

public class LogUtil {
	
	/**
	 * Only msg reaches Logger.d; the tag does not change the output.
	 */
	public static void showLog(String tag, String msg) {
		Logger.d(msg);
	}
	public static void showLog(Class<?> tag, String msg) {
		Logger.d(msg);
	}

	public static void showToastMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
