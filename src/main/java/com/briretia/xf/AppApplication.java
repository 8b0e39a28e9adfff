package com.briretia.xf;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.briretia.xf.base.NetworkConnectChangedReceiver;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: keeps itself as the process-wide context, starts the libraries that need one
 * and reports network changes (NetworkChangeEvent).
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
