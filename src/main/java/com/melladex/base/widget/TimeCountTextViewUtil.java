package com.melladex.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时显示
 */
public class TimeCountTextViewUtil extends CountDownTimer {

    private TextView viewBottom;
    private int backNoclick;
    private int backNoraml;
    private Context mContext;
    /*
     * 倒计时秒数后缀
     * */
    private String endHint = "s";
    private OnFinishListen mOnFinishListen;

    /*@param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *   until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.*/
    public TimeCountTextViewUtil(TextView btn, long millisInFuture, long countDownInterval, Context mContext, int backNoraml, int backNoclick) {
        super(millisInFuture, countDownInterval);
        viewBottom = btn;
        this.mContext = mContext;
        this.backNoraml = backNoraml;
        this.backNoclick = backNoclick;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        viewBottom.setClickable(false);
        // A zero resource id means no background swap.
        if(backNoclick != 0){
            viewBottom.setBackgroundResource(backNoclick);
        }
        String showText = (millisUntilFinished / 1000) + endHint;
        viewBottom.setText(showText);
    }


    @Override
    public void onFinish() {
        // The listener is called before the view becomes clickable again and its text is reset.
        if (mOnFinishListen!=null){
            mOnFinishListen.setFinish();
        }
        viewBottom.setClickable(true);
        viewBottom.setText("验证码");
        // The normal background is restored only when a disabled background was given.
        if(backNoclick != 0){
            viewBottom.setBackgroundResource(backNoraml);
        }
    }

    /**
     * 设置倒计时结束回调
     * @param mOnFinishListen
     */
    public void setOnFinishListen(OnFinishListen mOnFinishListen) {
        this.mOnFinishListen = mOnFinishListen;
    }

    /**
     * 倒计时结束接口
     */
    public interface OnFinishListen {

        void setFinish();
    }
}
