/*
 * A JzvdStd player with its top and bottom control bars hidden and only the bottom progress bar
 * kept visible. It reports state changes to an optional OnVideoHeartClick listener as integer
 * codes: playing 1, pause 2, error 3, auto completion 4. The normal, preparing and auto-complete
 * states also report 3. A tap on the blank area and each auto completion both simulate a press on
 * the start button.
 */
package com.briretia.xf.ui.common.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

public class MyVideoHeartView extends JzvdStd {

    /**
     * Holds the last code sent for playing, pause, error or completion; the states that send 3
     * without an error leave it unchanged.
     */
    private int mVideoStatus = 0; // 播放状态 1 播放 2 暂停 3 错误 4 播放完成
    private Context mContext;

    public MyVideoHeartView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyVideoHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Hidden right after super.init creates the views; changeUiToNormal and onClickUiToggle
        // hide them again after the base UI updates.
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Sends 3 without touching mVideoStatus, so the listener gets the same code as for an
        // error.
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(3);

    }

    @Override//下一个视频出现 作为3
    public void onStatePreparing() {
        super.onStatePreparing();
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(3);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        mVideoStatus = 1;
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(mVideoStatus);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        mVideoStatus = 2;
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(mVideoStatus);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        mVideoStatus = 3;
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(mVideoStatus);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(3);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Presses start after the base completion handling, then records and reports 4.
        startButton.performClick();
        mVideoStatus = 4;
        if (null != onVideoHeartClick)
            onVideoHeartClick.onVideoHeartClick(mVideoStatus);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The progress bar is set visible after each playing and pause UI change, whatever the
        // base change did to it.
        bottomProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();//播暂停
        bottomProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();//播暂停
        bottomProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onClickUiToggle() {//点击UI状态==>正常隐藏
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        // A blank-area tap acts like pressing start, then the control bars are hidden again.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(VISIBLE);
    }

    public interface OnVideoHeartClick {
        void onVideoHeartClick(int videoStatus);
    }

    /**
     * Null until set; every callback checks it first, so with no listener the state codes are
     * simply dropped.
     */
    private OnVideoHeartClick onVideoHeartClick;

    public void setOnVideoHeartClickListener(OnVideoHeartClick onVideoHeartClick) {
        this.onVideoHeartClick = onVideoHeartClick;
    }

}
