// Stand-in for GSYVideoPlayer written for this app: no video decoder is available here, so the player shows its cover and a play button, and a tap on play reports through the callback that the video can't be played.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final TextView startButton;
    private final TextView errorText;
    private String url;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new TextView(context);
        startButton.setText("播放");
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        startButton.setPadding(pad, pad / 2, pad, pad / 2);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });

        errorText = new TextView(context);
        errorText.setText("视频无法播放");
        errorText.setTextColor(Color.WHITE);
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        GSYVideoManager.register(this);
    }

    /** Remembers the video; {@code cacheWithPlay} and {@code title} change nothing here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        release();
        return true;
    }

    /** The cover shown in place of the video. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startPlayLogic() {
        errorText.setVisibility(VISIBLE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url, "no video decoder here");
        }
    }

    /** Nothing plays, so there is nothing to pause. */
    public void onVideoPause() {
    }

    /** Nothing was paused, so there is nothing to resume. */
    public void onVideoResume() {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Back to the cover and the play button. */
    public void release() {
        errorText.setVisibility(GONE);
    }
}
