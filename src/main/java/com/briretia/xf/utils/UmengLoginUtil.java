package com.briretia.xf.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat sign-in through the share SDK. The platform's user map comes back to the handler as
 * message what (obj = the map); 1366 shows progress while the profile is fetched, 1365 is a failure.
 */
public class UmengLoginUtil {
    private final Context mContext;
    private final UMShareAPI mShareAPI;
    private final int what;
    private final Handler handler;
    private OnDissmissLisner dissmissLisner;

    public UmengLoginUtil(Context mContext, UMShareAPI mShareAPI, int what, Handler handler) {
        this.mContext = mContext;
        this.mShareAPI = mShareAPI;
        this.what = what;
        this.handler = handler;
    }

    public void setDissmissLisner(OnDissmissLisner dissmissLisner) {
        this.dissmissLisner = dissmissLisner;
    }

    /**
     * type 1: WeChat.
     */
    public void umengLogin(int type) {
        mShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                handler.obtainMessage(1366, "正在获取授权信息").sendToTarget();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                handler.obtainMessage(what, new HashMap<>(data)).sendToTarget();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                handler.obtainMessage(1365).sendToTarget();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (dissmissLisner != null) {
                    dissmissLisner.setOnDissmissLisner();
                }
            }
        });
    }

    /**
     * Forgets the platform's authorisation, so the next sign-in asks again.
     */
    public void deleteOauth(int type) {
        mShareAPI.deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, null);
    }

    public interface OnDissmissLisner {
        void setOnDissmissLisner();
    }
}
