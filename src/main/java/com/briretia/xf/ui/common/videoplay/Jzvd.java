package com.briretia.xf.ui.common.videoplay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briretia.xf.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's video player view, playing through Android's MediaPlayer onto a TextureView. One
 * player plays at a time: starting one releases the other. Fullscreen is a second player laid
 * over the whole Activity, which the back key (backPress) takes away again. The look of the
 * states is left to subclasses (JzvdStd) through the onStateXxx methods.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "JZVD";

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL = 300;

    /** The player that holds the MediaPlayer, if any. */
    private static Jzvd currentJzvd;
    /** The player laid over the whole Activity, if any. */
    private static Jzvd fullscreenJzvd;
    /** The inline player whose video went fullscreen; it takes the video back on backPress(). */
    private static Jzvd normalBeforeFullscreen;
    /** Where each video was left, so starting it again goes on from there. */
    private static final HashMap<String, Integer> PROGRESS = new HashMap<>();
    private static JZUserAction jzUserAction;

    public int currentState = STATE_IDLE;
    public int currentScreen = -1;
    public JZDataSource jzDataSource;

    public TextView startButton;
    public ViewGroup textureViewContainer;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public TextView fullscreenButton;

    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                onProgress(progress, position, duration);
            }
            if (currentState == STATE_PLAYING) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout holding the views init() looks up: jz_surface_container, jz_start, jz_progress,
     * jz_current, jz_total and jz_fullscreen.
     */
    public abstract int getLayoutId();

    /**
     * Builds the views; runs from the constructor, so subclasses find their own views after
     * calling super.init().
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        startButton = findViewById(R.id.jz_start);
        textureViewContainer = findViewById(R.id.jz_surface_container);
        progressBar = findViewById(R.id.jz_progress);
        currentTimeTextView = findViewById(R.id.jz_current);
        totalTimeTextView = findViewById(R.id.jz_total);
        fullscreenButton = findViewById(R.id.jz_fullscreen);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public static void setJzUserAction(JZUserAction action) {
        jzUserAction = action;
    }

    protected void onEvent(int type) {
        if (jzUserAction != null && jzDataSource != null) {
            jzUserAction.onEvent(type, getCurrentUrl(), currentScreen);
        }
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    /**
     * Gives the player a video; it shows the normal (not yet started) state until startVideo().
     * A video this player is still playing is released first.
     */
    public void setUp(JZDataSource dataSource, int screen) {
        if (currentJzvd == this) {
            releasePlayer(true);
            currentJzvd = null;
        }
        jzDataSource = dataSource;
        currentScreen = screen;
        onStateNormal();
    }

    public Object getCurrentUrl() {
        return jzDataSource == null ? null : jzDataSource.url;
    }

    /**
     * Releases whatever else plays and starts preparing this player's video; playback begins
     * once it is prepared, from where the video was last left.
     */
    public void startVideo() {
        if (jzDataSource == null || jzDataSource.url == null) {
            return;
        }
        if (currentJzvd != null && currentJzvd != this) {
            currentJzvd.releaseToNormal();
        }
        releasePlayer(false);
        currentJzvd = this;
        addTextureView();
        onStatePreparing();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(jzDataSource.url.toString()));
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + jzDataSource.url, e);
            releasePlayer(false);
            onStateError();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        Integer position = PROGRESS.get(jzDataSource.url.toString());
        if (position != null && position > 0) {
            mp.seekTo(position);
        }
        mp.start();
        onStatePlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) {
            return true;
        }
        Log.e(TAG, "play error " + what + " " + extra);
        releasePlayer(false);
        onStateError();
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView == null || width <= 0 || height <= 0) {
            return;
        }
        int boxWidth = textureViewContainer.getWidth();
        int boxHeight = textureViewContainer.getHeight();
        if (boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        // Fits the picture into the box without stretching it.
        float scale = Math.min((float) boxWidth / width, (float) boxHeight / height);
        textureView.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER));
    }

    /**
     * The video played to its end: the player lets go of it and shows the completed state.
     */
    public void onAutoCompletion() {
        if (jzDataSource != null && jzDataSource.url != null) {
            PROGRESS.remove(jzDataSource.url.toString());
        }
        boolean wasPlaying = mediaPlayer != null;
        releasePlayer(false);
        if (currentJzvd == this) {
            currentJzvd = null;
        }
        onStateAutoComplete();
        if (wasPlaying) {
            onEvent(JZUserAction.ON_AUTO_COMPLETE);
        }
    }

    public void onStateNormal() {
        currentState = STATE_NORMAL;
        handler.removeCallbacks(progressTask);
        onProgress(0, 0, 0);
    }

    public void onStatePreparing() {
        currentState = STATE_PREPARING;
        handler.removeCallbacks(progressTask);
        onProgress(0, 0, 0);
    }

    public void onStatePlaying() {
        currentState = STATE_PLAYING;
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onStatePause() {
        currentState = STATE_PAUSE;
        handler.removeCallbacks(progressTask);
    }

    public void onStateError() {
        currentState = STATE_ERROR;
        handler.removeCallbacks(progressTask);
    }

    public void onStateAutoComplete() {
        currentState = STATE_AUTO_COMPLETE;
        handler.removeCallbacks(progressTask);
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    /**
     * Shows how far the video has got; subclasses add their own progress views.
     */
    protected void onProgress(int progress, long position, long duration) {
        progressBar.setProgress(progress);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            clickStart();
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                gotoFullscreen();
            }
        }
    }

    private void clickStart() {
        switch (currentState) {
            case STATE_PLAYING:
                mediaPlayer.pause();
                onStatePause();
                onEvent(JZUserAction.ON_CLICK_PAUSE);
                break;
            case STATE_PAUSE:
                mediaPlayer.start();
                onStatePlaying();
                onEvent(JZUserAction.ON_CLICK_RESUME);
                break;
            case STATE_PREPARING:
                break;
            case STATE_ERROR:
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
            case STATE_AUTO_COMPLETE:
                onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
            default:
                onEvent(JZUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
        }
    }

    /**
     * Hands this player's video, from where it is, to a fullscreen player of the same class.
     */
    protected void gotoFullscreen() {
        if (jzDataSource == null) {
            return;
        }
        onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
        releaseToNormal();
        normalBeforeFullscreen = this;
        startFullscreen(getContext(), getClass(), jzDataSource);
    }

    /**
     * Lays a new player of class cls (which needs a (Context) constructor) over the whole
     * Activity and starts dataSource in it.
     */
    public static void startFullscreen(Context context, Class<? extends Jzvd> cls, JZDataSource dataSource) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        if (currentJzvd != null) {
            currentJzvd.releaseToNormal();
        }
        removeFullscreen();
        try {
            Jzvd jzvd = cls.getConstructor(Context.class).newInstance(activity);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(jzvd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            jzvd.setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            fullscreenJzvd = jzvd;
            jzvd.setUp(dataSource, SCREEN_FULLSCREEN);
            jzvd.startVideo();
        } catch (Exception e) {
            Log.e(TAG, "cannot open fullscreen with " + cls, e);
        }
    }

    /**
     * For Activity.onBackPressed: closes a fullscreen player (its inline player goes on with the
     * video) and returns true; returns false when no player is fullscreen.
     */
    public static boolean backPress() {
        if (fullscreenJzvd == null) {
            return false;
        }
        fullscreenJzvd.onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
        removeFullscreen();
        Jzvd normal = normalBeforeFullscreen;
        normalBeforeFullscreen = null;
        if (normal != null && normal.isAttachedToWindow()) {
            normal.startVideo();
        }
        return true;
    }

    /**
     * Stops every player (e.g. when the screen goes to the background) and closes fullscreen;
     * the video goes on from the same place when started again.
     */
    public static void releaseAllVideos() {
        removeFullscreen();
        if (currentJzvd != null) {
            currentJzvd.releaseToNormal();
        }
        normalBeforeFullscreen = null;
    }

    private static void removeFullscreen() {
        Jzvd fullscreen = fullscreenJzvd;
        fullscreenJzvd = null;
        if (fullscreen != null) {
            fullscreen.releaseToNormal();
            if (fullscreen.getParent() != null) {
                ((ViewGroup) fullscreen.getParent()).removeView(fullscreen);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Lets go of the MediaPlayer, keeping the place, and shows the normal state. */
    private void releaseToNormal() {
        releasePlayer(true);
        if (currentJzvd == this) {
            currentJzvd = null;
        }
        onStateNormal();
    }

    private void releasePlayer(boolean keepPosition) {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            if (keepPosition && jzDataSource != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
                PROGRESS.put(jzDataSource.url.toString(), mediaPlayer.getCurrentPosition());
            }
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void addTextureView() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mediaPlayer != null) {
            currentTimeTextView.setText(stringForTime((long) mediaPlayer.getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * seekBar.getProgress() / 100));
            onEvent(JZUserAction.ON_SEEK_POSITION);
            if (currentState == STATE_PLAYING) {
                handler.post(progressTask);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A player taken off the screen (its Activity closed) stops sounding.
        if (currentJzvd == this) {
            releaseToNormal();
        }
        if (normalBeforeFullscreen == this) {
            normalBeforeFullscreen = null;
        }
    }

    /** 65,000 ms gives "01:05"; an hour or more gives "1:01:05". */
    public static String stringForTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
