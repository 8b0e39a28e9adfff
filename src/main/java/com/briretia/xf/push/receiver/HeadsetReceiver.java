/*
 * Turns a headset plug broadcast into a debug log line and a short toast that say whether a
 * headset is plugged in and whether it has a microphone.
 */
package com.briretia.xf.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

/**
 * 监听耳机广播的Receiver类
 */

public class HeadsetReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any nonzero state extra counts as plugged in, and a missing extra defaults to 0, which
		// reads as unplugged.
		boolean hasHeadset = intent.getIntExtra("state", 0) == 0 ? false : true;
		String headsetName = intent.getStringExtra("name");
		
		//耳麦是否有麦克风，true:有麦克风, false:无麦克风
		boolean isMicphoneOn = intent.getIntExtra("microphone", 0) == 0 ? false : true;
		String log = String.format("耳机插入: %b, 有麦克风: %b", hasHeadset, isMicphoneOn);
		EMLog.d("HeadsetReceiver", log);
		Toast.makeText(context, log, Toast.LENGTH_SHORT).show();
	}

}
