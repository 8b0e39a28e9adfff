/*
 * Shows a short toast whose text sits in the common_toast_item layout, and can cancel it. show is
 * synchronized, builds a new Toast on each call and stores it in the static field that cancelToast
 * reads.
 */
package com.melladex.base.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.base.R;

public class ToastUtil {
	private static Toast mToast;
	private static View toastRoot;
	private static TextView tv_content;
	public static synchronized void show(String msg, Context context) {

		mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toastRoot= LayoutInflater.from(context).inflate(R.layout.common_toast_item, null);

		tv_content=(TextView) toastRoot.findViewById(R.id.tv_content);
		tv_content.setText(msg);
		mToast.setView(toastRoot);
		mToast.show();
	}
	/**
	 * Only the toast from the latest show call is cancelled; before any show call this does
	 * nothing.
	 */
	public static void cancelToast( ){
		if (mToast!=null){
			mToast.cancel();
		}
	}
}
