/*
 * Draws the banner's page counter as text on a half-transparent black pill. Both onMeasure and
 * onDraw read the page count and current page from the base indicator's config. With one page or
 * none, the view measures 0x0 and draws nothing.
 */
package com.melladex.base.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that writes the page number as "current/total" in white on a dark rounded
 * badge.
 */
public class NumIndicator extends BaseIndicator {
    private final RectF badge = new RectF();
    private final float padH;
    private final float padV;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padH = dp(8);
        padV = dp(3);
        // mPaint is the base indicator's paint. Its text size is set here, and onDraw switches its
        // colour between the badge and the text.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private String text() {
        // Positions count from 0, so the third of five pages reads 3/5.
        return (config.getCurrentPosition() + 1) + "/" + config.getIndicatorSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (config.getIndicatorSize() <= 1) {
            // A single page needs no counter, so the view takes no room.
            setMeasuredDimension(0, 0);
            return;
        }
        // Sized for the widest text of this count, so the badge does not jump between pages.
        String widest = config.getIndicatorSize() + "/" + config.getIndicatorSize();
        int width = (int) Math.ceil(mPaint.measureText(widest) + 2 * padH);
        int height = (int) Math.ceil(mPaint.descent() - mPaint.ascent() + 2 * padV);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config.getIndicatorSize() <= 1) {
            return;
        }
        badge.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.argb(0x80, 0, 0, 0));
        // A corner radius of half the height rounds both ends into semicircles.
        canvas.drawRoundRect(badge, getHeight() / 2f, getHeight() / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        String text = text();
        float x = (getWidth() - mPaint.measureText(text)) / 2;
        // Shifts the baseline so that the middle of the text's ascent-to-descent span sits at the
        // view's vertical centre.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(text, x, y, mPaint);
    }
}
