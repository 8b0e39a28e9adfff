// Stand-in for TextBannerView written for this app: shows a list of lines one at a time, sliding to the next every few seconds, and reports a tap on the line shown.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the lines given to setDatas one at a time in a single text view, sliding each next line in
 * from below every three seconds through a main-thread handler until stopped or detached. begin
 * and halt guard the one self-reposting runnable with the cycling flag, so repeated starts don't
 * queue it twice. A tap reports the line shown and its index.
 */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL_MILLIS = 3000;
    private static final long SLIDE_MILLIS = 300;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> datas = new ArrayList<>();
    private int position;
    /** Set by stopViewAnimator (e.g. while the page is paused); new data then waits for startViewAnimator. */
    private boolean stopped;
    private boolean cycling;
    private ITextBannerItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                show((position + 1) % datas.size(), true);
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && position < datas.size()) {
                    itemClickListener.onItemClick(datas.get(position), position);
                }
            }
        });
    }

    /** Shows the first line at once and, unless stopped, moves on to the next every few seconds. */
    public void setDatas(List<String> newDatas) {
        datas.clear();
        if (newDatas != null) {
            datas.addAll(newDatas);
        }
        halt();
        show(0, false);
        if (!stopped) {
            begin();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void startViewAnimator() {
        stopped = false;
        begin();
    }

    public void stopViewAnimator() {
        stopped = true;
        halt();
    }

    private void begin() {
        if (!cycling && datas.size() > 1) {
            cycling = true;
            handler.postDelayed(next, INTERVAL_MILLIS);
        }
    }

    private void halt() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    private void show(int index, boolean slide) {
        position = index;
        textView.setText(index < datas.size() ? datas.get(index) : "");
        if (slide) {
            TranslateAnimation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(SLIDE_MILLIS);
            textView.startAnimation(in);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stopped) {
            begin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        halt();
        super.onDetachedFromWindow();
    }
}
