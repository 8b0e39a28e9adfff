/*
 * onMeasure and onLayout walk the visible children with the same wrapping test: a child starts a
 * new row when it is not first on its row and would pass the usable width. So when the width given
 * in layout equals the measured width, both produce the same rows. GONE children take no space,
 * children wider than a row are clipped to it, and both gaps are fixed in the constructor.
 */
package com.briretia.xf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (search-word chips) left to right and starts a new row when the next one no
 * longer fits, leaving a gap between chips and between rows.
 */
public class GridAdaptationLayout extends ViewGroup {

    private final int horizontalSpace;
    private final int verticalSpace;

    public GridAdaptationLayout(Context context) {
        this(context, null);
    }

    public GridAdaptationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridAdaptationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to pixels, rounded to nearest: at density 2.75, 10 dp is 27.5 + 0.5 = 28 px.
        horizontalSpace = (int) (10 * density + 0.5f);
        verticalSpace = (int) (10 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width the limit is effectively infinite, so nothing wraps and all
        // children stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Clipped to the row width so an over-long chip fills one row by itself; the lineWidth
            // > 0 test below always lets the first chip of a row stay on it.
            int childWidth = Math.min(child.getMeasuredWidth(), maxWidth);
            int childHeight = child.getMeasuredHeight();
            // Example: usable width 300, gap 28, chips 150 and 140 wide: 150 + 28 + 140 = 318 >
            // 300, so the second chip opens a new row and the height grows by the first row's
            // height plus the vertical gap.
            if (lineWidth > 0 && lineWidth + horizontalSpace + childWidth > maxWidth) {
                height += lineHeight + verticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children only the
        // padding remains.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is kept as given; otherwise the widest row decides, and resolveSize
        // then caps it at any AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Clipped the same way as in onMeasure, but against the width this view actually
            // received.
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int childHeight = child.getMeasuredHeight();
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // left moves one gap past the child, so the wrap test above already counts that gap,
            // matching the measure pass.
            left += childWidth + horizontalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params get wrap_content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
