/*
 * Drives an on-screen countdown that writes hours, minutes and seconds into three TextViews on
 * each tick and fires an optional callback when time runs out. The platform CountDownTimer calls
 * onTick every countDownInterval milliseconds after start() and calls onFinish once at the end.
 * The listener is read only at finish, so it can be set at any point before then.
 */
package com.briretia.xf.ui.good.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretia.xf.utils.DataFormatUtil;

public class TimeCountLottryUtil extends CountDownTimer {

    private Context mContext;
    private TextView tvHour,tvMinute,tvSecond;
    private LinearLayout timeLL;

    public void setChooseClick(OnCollectChooseClick chooseClick) {
        this.chooseClick = chooseClick;
    }

    private OnCollectChooseClick chooseClick;

    public TimeCountLottryUtil(long millisInFuture, long countDownInterval, Context mContext, LinearLayout timeLL, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.timeLL = timeLL;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The helper returns a string array, and only slots 1, 2 and 3 are shown here, as hour,
        // minute and second.
        String[] timeStrEnd = DataFormatUtil.countDownTime(millisUntilFinished);
        tvHour.setText( timeStrEnd[1] );
        tvMinute.setText( timeStrEnd[2] );
        tvSecond.setText( timeStrEnd[3] );
    }

    @Override
    public void onFinish() {
        if (chooseClick!=null){
            chooseClick.onChooseClick();
        }
    }


    public interface OnCollectChooseClick{
        void onChooseClick();
    }
}
