/*
 * A JzvdStd player that starts the same source again each time playback finishes. On auto
 * completion it hides the cover image and sets up the current URL again. In screen mode 2 it runs
 * the auto-complete state first and reuses mode 2; otherwise it uses mode 0. It then starts
 * playing, and in screen 2 startVideo opens the source in a fullscreen instance of this class
 * instead of using the normal start.
 */
package com.briretia.xf.ui.common.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * JzvdStd增加循环播放
 */

public class JZVideoPlayerStandardLoopVideo extends JzvdStd {


    private Context mContext;

    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
        this.mContext = context;
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // 隐藏封面图
        thumbImageView.setVisibility(View.GONE);
        // Only screen 2 runs the auto-complete state before the new setup and keeps mode 2; any
        // other screen is set up again as mode 0.
        if (currentScreen == 2) {
            onStateAutoComplete();

            //循环播放
            setUp((String) getCurrentUrl(), "", 2);
        } else {
            setUp((String) getCurrentUrl(), "", 0);
        }

        startVideo();
    }

    @Override
    public void startVideo() {

        if (currentScreen == 2) {
            startFullscreen(mContext, JZVideoPlayerStandardLoopVideo.class, jzDataSource);
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

    public boolean isPlay(){
        // True when currentScreen is 1, 3 or -1.
        return currentScreen == 1 || currentScreen == 3 || currentScreen == -1;
    }
}
