/*
 * Drives a video view's overlay from the player's state. Each onStateX hook calls the base handler
 * and then one changeUiTo method, and every changeUiTo method goes through setAllControls, which
 * sets six views' visibility and relabels the start button from currentState. Taps on the video
 * area, and on the cover after the end, go through onClickUiToggle, which swaps between the shown
 * and cleared layouts of the current state. While playing, the shown layout posts hideControlsTask
 * so the controls clear after the delay. setAllControls cancels that task first, so any later
 * layout change wins over a pending hide.
 */
package com.briretia.xf.ui.common.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretia.xf.R;

/**
 * The standard player: a cover picture until the video starts, a title bar on top, a control bar
 * (time, seek bar, 全屏) at the bottom and a thin progress line while the controls are hidden.
 * A tap on the picture shows or hides the controls; they hide by themselves while playing.
 */
public class JzvdStd extends Jzvd {

    /**
     * In milliseconds, as postDelayed takes it: controls shown during play clear 2.5 s after the
     * latest show.
     */
    private static final long HIDE_CONTROLS_DELAY = 2500;

    public ImageView thumbImageView;
    public LinearLayout topContainer;
    public LinearLayout bottomContainer;
    /**
     * The thin line that stands in for the bottom bar; only the cleared layouts show it, and
     * onProgress keeps its value current even while it is hidden.
     */
    public ProgressBar bottomProgressBar;
    /**
     * Visible only in the preparing layout.
     */
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    /**
     * Shown only when setUp gets SCREEN_FULLSCREEN; a tap calls backPress.
     */
    public TextView backButton;

    /**
     * Built in init. When it runs it clears the controls only if the state is still playing, since
     * the player may have paused or ended during the delay.
     */
    private Runnable hideControlsTask;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.jz_thumb);
        topContainer = findViewById(R.id.jz_layout_top);
        bottomContainer = findViewById(R.id.jz_layout_bottom);
        bottomProgressBar = findViewById(R.id.jz_bottom_progress);
        loadingProgressBar = findViewById(R.id.jz_loading);
        titleTextView = findViewById(R.id.jz_title);
        backButton = findViewById(R.id.jz_back);
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                if (currentState == STATE_PLAYING) {
                    changeUiToPlayingClear();
                }
            }
        };
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the idle cover starts playback. After the end the tap toggles the controls,
                // and in any other state it does nothing.
                if (currentState == STATE_NORMAL) {
                    onEvent(JZUserActionStd.ON_CLICK_START_THUMB);
                    startVideo();
                } else if (currentState == STATE_AUTO_COMPLETE) {
                    onClickUiToggle();
                }
            }
        });
        textureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(JZUserActionStd.ON_CLICK_BLANK);
                onClickUiToggle();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
        // Starts from the idle layout, so the cover, title bar and start button show before any
        // state hook runs.
        changeUiToNormal();
    }

    @Override
    public void setUp(JZDataSource dataSource, int screen) {
        super.setUp(dataSource, screen);
        // A null title is shown as empty text instead of being passed to setText.
        titleTextView.setText(dataSource.title == null ? "" : dataSource.title);
        boolean fullscreen = screen == SCREEN_FULLSCREEN;
        backButton.setVisibility(fullscreen ? VISIBLE : GONE);
        // The same button reads 退出 in fullscreen and 全屏 otherwise, so the label says what a tap
        // does.
        fullscreenButton.setText(fullscreen ? "退出" : "全屏");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        // Fills the line whatever the last onProgress value was, so a run that ended short of 100
        // still reads as finished.
        bottomProgressBar.setProgress(100);
    }

    @Override
    protected void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        bottomProgressBar.setProgress(progress);
    }

    /**
     * Shows the controls when they are hidden and hides them when they show.
     */
    public void onClickUiToggle() {
        // The bottom bar's visibility stands for whether the controls show. In STATE_PLAYING a
        // visible bar clears and a hidden one shows; states other than playing, paused and ended
        // keep their layout.
        boolean showing = bottomContainer.getVisibility() == VISIBLE;
        switch (currentState) {
            case STATE_PLAYING:
                if (showing) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case STATE_PAUSE:
                if (showing) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case STATE_AUTO_COMPLETE:
                // After the end a tap reapplies the same layout, so nothing actually toggles.
                changeUiToComplete();
                break;
            default:
                break;
        }
    }

    public void changeUiToNormal() {
        // The arguments follow setAllControls' order: top, bottom, start, loading, thumb,
        // bottomProgress. Here the title bar, start button and cover show.
        setAllControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToPreparing() {
        // Only the loading spinner and the cover show while preparing.
        setAllControls(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingShow() {
        setAllControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        // The post must come after setAllControls, which cancels any pending hide; each show
        // therefore restarts the 2.5 s countdown.
        removeCallbacks(hideControlsTask);
        postDelayed(hideControlsTask, HIDE_CONTROLS_DELAY);
    }

    public void changeUiToPlayingClear() {
        setAllControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPauseClear() {
        setAllControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToComplete() {
        setAllControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToError() {
        setAllControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    private void setAllControls(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        // Cancelling first stops a hide posted for an earlier layout from clearing this one.
        removeCallbacks(hideControlsTask);
        topContainer.setVisibility(top);
        bottomContainer.setVisibility(bottom);
        startButton.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
        thumbImageView.setVisibility(thumb);
        bottomProgressBar.setVisibility(bottomProgress);
        // The start button says what a tap on it does now.
        switch (currentState) {
            case STATE_PLAYING:
                startButton.setText("暂停");
                break;
            case STATE_AUTO_COMPLETE:
                startButton.setText("重播");
                break;
            case STATE_ERROR:
                startButton.setText("重试");
                break;
            // Every other state, including paused and idle, gets 播放.
            default:
                startButton.setText("播放");
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hide so it cannot run against a view that has left the window.
        removeCallbacks(hideControlsTask);
    }
}
