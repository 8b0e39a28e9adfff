/*
 * Shows a loading dialog with an animated GIF over an Activity. The constructor caches the default
 * display, and builder inflates the layout, creates the Dialog with TransparentStyle and sizes it.
 * show and dissmiss do nothing until builder has run, because both skip a null dialog.
 */
package com.melladex.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melladex.base.R;

import pl.droidsonroids.gif.GifImageView;

public class AlertProDialog {

	private Context context;
	private Dialog dialog;
	private RelativeLayout rootLayout;
	private GifImageView gf1;

	private Display display;

	public AlertProDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AlertProDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_progressbar, null);

		rootLayout = (RelativeLayout) view.findViewById(R.id.root);

		gf1 = (GifImageView) view.findViewById(R.id.gif);
		gf1.setImageResource(R.drawable.loading);

		dialog = new Dialog(context, R.style.TransparentStyle);
		dialog.setContentView(view);

		// The root is sized to 85% of the display width by 600 pixels high; on a display 1080
		// pixels wide that is 918 by 600.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), 600));

		return this;
	}

	public void show() {
		if (context==null){
			return ;
		}
		// context is cast to Activity, so it must be one; isDestroyed exists only from API 17, and
		// a destroyed or finishing activity gets no dialog.
		if (Build.VERSION.SDK_INT>=17&&((Activity) context).isDestroyed()){
			return ;
		}
		if (((Activity) context).isFinishing()){
			return ;
		}
		if (!((Activity) context).isFinishing()) {
			if (dialog!=null){
				dialog.show();
			}

		}
	}

	public void dissmiss() {
		if (context==null){
			return ;
		}
		// The same checks as in show apply here, so on a destroyed or finishing activity the call
		// returns without dismissing.
		if (Build.VERSION.SDK_INT>=17&&((Activity) context).isDestroyed()){
			return ;
		}
		if (((Activity) context).isFinishing()){
			return ;
		}
		if (dialog!=null){
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}
}
