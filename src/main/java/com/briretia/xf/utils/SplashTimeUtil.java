/*
 * Counts down with Android's CountDownTimer and, when time runs out, calls the finish listener
 * that the page has set, if there is one. The countdown begins only after the inherited start() is
 * called.
 */
package com.briretia.xf.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.melladex.base.widget.TimeCountTextViewUtil;

public class SplashTimeUtil extends CountDownTimer {
    private TimeCountTextViewUtil.OnFinishListen mOnFinishListen;
    //文字结尾提示
    private String endHint=" 跳过";
    private Context mContext;

    /**
     * millisInFuture is the total duration and countDownInterval the gap between onTick calls,
     * both in milliseconds; the context is stored in mContext.
     */
    public SplashTimeUtil(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        mContext=context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (((millisUntilFinished / 1000) + 1) <= 3) {
            String s = millisUntilFinished / 1000 + 1 + endHint;
        } else {
            String s = "3" + endHint;
        }
    }

    @Override
    public void onFinish() {
        // Without a listener, the finish passes silently.
        if(mOnFinishListen!=null){
            mOnFinishListen.setFinish();
        }
    }

    /**
     * 设置结束接口，页面调用
     *
     * @param onFinishListen
     */
    public void setOnFinishListen(TimeCountTextViewUtil.OnFinishListen onFinishListen) {
        this.mOnFinishListen = onFinishListen;
    }

    /**
     * 结束接口
     */
    public interface OnFinishListen {
        /** 设置结束接口 */
        void setFinish();

    }
}
