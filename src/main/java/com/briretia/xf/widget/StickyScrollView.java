package com.briretia.xf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView whose children tagged "sticky" (android:tag="sticky") stay pinned at the top once
 * scrolled up to it, until the next sticky view pushes them away. A pinned view is only shifted
 * down, so it keeps taking its own taps.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    private void updateStickyViews() {
        int scrollY = getScrollY();
        for (int i = 0; i < stickyViews.size(); i++) {
            View sticky = stickyViews.get(i);
            int top = topInContent(sticky);
            int shift = Math.max(0, scrollY - top);
            if (i + 1 < stickyViews.size()) {
                // The next sticky view pushes this one up and out as it arrives at the top.
                int nextTop = topInContent(stickyViews.get(i + 1));
                shift = Math.min(shift, Math.max(0, nextTop - sticky.getHeight() - top));
            }
            sticky.setTranslationY(shift);
            // Raised so it is drawn over (and touched before) the siblings it now covers.
            sticky.setTranslationZ(shift > 0 ? 1 : 0);
        }
    }

    /** The view's top measured from the top of the scrolled content, ignoring translations. */
    private int topInContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current.getParent() != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return current == null ? 0 : top + current.getTop();
    }
}
