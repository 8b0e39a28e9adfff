package com.briretia.xf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.briretia.xf.base.NetworkConnectChangedReceiver;
import com.briretia.xf.push.receiver.HeadsetReceiver;
import com.briretia.xf.utils.Contents;

import java.io.File;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: keeps itself as the process-wide context, starts the libraries that need one
 * and reports network changes (NetworkChangeEvent) and headset plugs (HeadsetReceiver).
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    private String folder(String name) {
        File dir = new File(getCacheDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Where compressed photos and cropped pictures are written before they are uploaded.
        Contents.TEMP_FILE_PATH = folder("temp");
        Contents.TEMP_PIC_PATH = folder("pic");
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new HeadsetReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}
