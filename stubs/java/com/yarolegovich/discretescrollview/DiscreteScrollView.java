// Stand-in for DiscreteScrollView written for this app: a RecyclerView whose items snap one at a time to the centre, reshaped by a transformer by their distance from it, reporting the centred item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items in a line through a LinearLayoutManager with a PagerSnapHelper, padding the view by
 * half its spare space so any item can rest centred. After each layout and scroll, every child is
 * passed to the transformer with its offset from the centre measured in item lengths. When
 * scrolling stops, the snapped child's adapter position becomes the current item, and listeners
 * hear of it only when that position changes. A snap scroll takes the transition time to cover one
 * item's length and proportionally less for shorter moves.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        /** {@code viewHolder} is null when the adapter is empty. */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper;
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        super.setLayoutManager(layoutManager);
        // The padding lets the first and last items reach the centre.
        setClipToPadding(false);
        snapHelper = new PagerSnapHelper() {
            @Override
            protected LinearSmoothScroller createSnapScroller(LayoutManager manager) {
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, State state, Action action) {
                        int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                        int dx = distance[0];
                        int dy = distance[1];
                        int length = layoutManager.getOrientation() == HORIZONTAL ? targetView.getWidth() : targetView.getHeight();
                        int travelled = Math.max(Math.abs(dx), Math.abs(dy));
                        // One item's length takes the transition time; shorter moves take a share of it.
                        int time = length > 0 ? Math.max(1, itemTransitionTimeMillis * Math.min(travelled, length) / length) : itemTransitionTimeMillis;
                        action.update(dx, dy, time, mDecelerateInterpolator);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 100f / displayMetrics.densityDpi;
                    }
                };
            }
        };
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.VERTICAL ? VERTICAL : HORIZONTAL);
        requestLayout();
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransformer();
    }

    /** How long one item takes to slide into the centre. */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** How many items beyond the visible ones stay built and ready. */
    public void setOffscreenItems(int count) {
        setItemViewCacheSize(count);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    /** The adapter position of the centred item, or NO_POSITION before anything is laid out. */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        currentItem = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
            int side = horizontal ? Math.max(0, (getWidth() - first.getWidth()) / 2) : 0;
            int ends = horizontal ? 0 : Math.max(0, (getHeight() - first.getHeight()) / 2);
            if (getPaddingLeft() != side || getPaddingTop() != ends) {
                // Laid out again at once: a layout request made during layout would be dropped.
                setPadding(side, ends, side, ends);
                layoutManager.scrollToPositionWithOffset(Math.max(0, currentItem), 0);
                super.onLayout(changed, l, t, r, b);
            }
        }
        applyTransformer();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float length = horizontal ? child.getWidth() : child.getHeight();
            itemTransformer.transformItem(child, length > 0 ? (childCentre - centre) / length : 0f);
        }
    }

    private void updateCurrentItem() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            currentItem = NO_POSITION;
            return;
        }
        View centred = snapHelper.findSnapView(layoutManager);
        if (centred == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(centred);
        int position = holder.getAdapterPosition();
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }
}
