/*
 * Reacts to each broadcast it receives by checking connectivity through NetWorkHelper, then
 * posting a NetworkChangeEvent with that boolean to the default EventBus. The intent's own extras
 * are never read.
 */
package com.briretia.xf.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melladex.base.control.NetWorkHelper;
import com.melladex.base.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isConn = NetWorkHelper.isNetConnected(context);
        Log.d("当前网络", "onReceive: 当前网络 " + isConn);
        EventBus.getDefault().post(new NetworkChangeEvent(isConn));
    }
}
