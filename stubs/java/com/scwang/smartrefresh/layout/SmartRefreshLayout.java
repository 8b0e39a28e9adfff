// Stand-in for SmartRefreshLayout 1.x written for this app: a ViewGroup around its content view; pulling the content down at its top (or autoRefresh()) runs the OnRefreshListener, pulling it up at its end (or autoLoadMore()) runs the OnLoadMoreListener, and the content stays pulled, with a status line in the gap, until finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    /** How far the content must be pulled to start a refresh or load, and how far it stays pulled meanwhile. */
    private final int triggerDistance;
    private final int touchSlop;
    private final Paint statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    /** Current shift of the content: positive when pulled down, negative when pulled up. */
    private int offset;
    private float lastDownY;
    private int pullDirection = PULL_NONE;
    private View scrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        statusPaint.setColor(Color.GRAY);
        statusPaint.setTextAlign(Paint.Align.CENTER);
        statusPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as a full pull-down would: runs the OnRefreshListener and stays refreshing
     * until finishRefresh(). Returns false, doing nothing, when refresh is disabled or a refresh
     * or load is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        setOffset(triggerDistance);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /**
     * Starts loading more as a full pull-up would: runs the OnLoadMoreListener and stays loading
     * until finishLoadMore(). Returns false, doing nothing, when load more is disabled or a
     * refresh or load is already running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        loading = true;
        setOffset(-triggerDistance);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (!loading) {
                setOffset(0);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            if (!refreshing) {
                setOffset(0);
            }
        }
        return this;
    }

    /**
     * The shift is applied at once to every child, so opening and closing jump straight to the new
     * place; SmartRefreshLayout animates its header, footer and content to the new position
     * instead.
     */
    private void setOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                pullDirection = PULL_NONE;
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                startPullIfDragged(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullDirection = PULL_NONE;
                break;
            default:
                break;
        }
        return pullDirection != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                pullDirection = PULL_NONE;
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                startPullIfDragged(ev.getY());
                if (pullDirection != PULL_NONE) {
                    // The content follows the finger at half speed.
                    int pulled = (int) ((ev.getY() - lastDownY) / 2);
                    // The offset follows the finger linearly with no limit, while
                    // SmartRefreshLayout damps the drag more the further it goes past the header
                    // height.
                    setOffset(pullDirection == PULL_DOWN ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pullDirection != PULL_NONE) {
                    release();
                }
                pullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != PULL_NONE && !refreshing && !loading) {
                    setOffset(0);
                }
                pullDirection = PULL_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /** A drag past the touch slop becomes a pull when the content under the finger can't scroll that way. */
    private void startPullIfDragged(float y) {
        if (pullDirection != PULL_NONE || refreshing || loading) {
            return;
        }
        float dy = y - lastDownY;
        // Loading more here starts only from a pull-up drag or autoLoadMore(); SmartRefreshLayout
        // by default also starts it when the content is scrolled to its end, which this stub never
        // does.
        if (dy > touchSlop && enableRefresh && !canTargetScroll(-1)) {
            pullDirection = PULL_DOWN;
            lastDownY = y;
        } else if (dy < -touchSlop && enableLoadMore && !canTargetScroll(1)) {
            pullDirection = PULL_UP;
            lastDownY = y;
        }
    }

    private void release() {
        boolean started = false;
        if (pullDirection == PULL_DOWN && offset >= triggerDistance) {
            started = autoRefresh();
        } else if (pullDirection == PULL_UP && -offset >= triggerDistance) {
            started = autoLoadMore();
        }
        if (!started) {
            setOffset(0);
        }
    }

    private boolean canTargetScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    /** The topmost view under (x, y) that can scroll vertically, or null when none can. */
    private static View findScrollTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(1) || child.canScrollVertically(-1)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child, localX, localY);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String status;
        float centerY;
        if (offset > 0) {
            // The status is plain grey text drawn in the gap, where SmartRefreshLayout shows
            // header and footer views.
            status = refreshing ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
            centerY = getPaddingTop() + offset / 2f;
        } else {
            status = loading ? "正在加载..." : -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            centerY = getHeight() - getPaddingBottom() + offset / 2f;
        }
        canvas.drawText(status, getWidth() / 2f, centerY - (statusPaint.descent() + statusPaint.ascent()) / 2, statusPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured and placed at the top-left as in a FrameLayout, and all children
        // move together; SmartRefreshLayout treats one child as the content and lays the header
        // and footer children out above and below it.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
