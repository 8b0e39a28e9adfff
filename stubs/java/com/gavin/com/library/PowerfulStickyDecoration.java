// Stand-in for StickyDecoration written for this app: draws a header view above the first row of each group of a RecyclerView's items, optionally pinned to the top while its group scrolls, and reports taps on it.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws a header view above each group of a RecyclerView's items, where the PowerGroupListener
 * gives each position's group name, and leaves room above each group's first row (a whole row
 * under a GridLayoutManager) through getItemOffsets. Header views are measured to the list's inner
 * width and cached by group name, and the cache is dropped when that width changes. With sticky
 * on, onDrawOver pins the top child's header to the top padding until the next group's header
 * pushes it up. The rectangles it draws, and each group's start position, are kept so that a touch
 * listener, attached once per RecyclerView, can pass a tapped header's group start and the id of
 * the innermost view under the tap to the OnGroupClickListener.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener groupListener;
    private boolean sticky = true;
    private OnGroupClickListener onGroupClickListener;
    /** Header views by group name, measured for {@link #headerWidth}. */
    private final Map<String, View> headers = new HashMap<>();
    private int headerWidth = -1;
    /** Where each header was drawn last, for taps. */
    private final List<Rect> drawnAreas = new ArrayList<>();
    private final List<Integer> drawnPositions = new ArrayList<>();
    private RecyclerView touchTarget;

    private PowerfulStickyDecoration(PowerGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        /** true (the default): the current group's header stays at the top until the next one pushes it off. */
        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            decoration.onGroupClickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }

    /**
     * Makes each group's last item fill the rest of its row in {@code manager}, so every group starts
     * on a row of its own under its header.
     */
    public void resetSpan(RecyclerView recyclerView, final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                String name = groupListener.getGroupName(position);
                if (name == null || name.equals(groupListener.getGroupName(position + 1))) {
                    return 1;
                }
                int span = manager.getSpanCount();
                return span - (position - groupStart(position)) % span;
            }
        });
        attachTouch(recyclerView);
    }

    private int groupStart(int position) {
        String name = groupListener.getGroupName(position);
        int start = position;
        while (start > 0 && name != null && name.equals(groupListener.getGroupName(start - 1))) {
            start--;
        }
        return start;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private View header(int position, RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width != headerWidth) {
            headers.clear();
            headerWidth = width;
        }
        String name = groupListener.getGroupName(position);
        View view = headers.get(name);
        if (view == null) {
            view = groupListener.getGroupView(groupStart(position));
            if (view == null) {
                return null;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(name, view);
        }
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupListener.getGroupName(position) == null) {
            return;
        }
        // Every item in a group's first row makes room, so the row stays level under the header.
        if (position - groupStart(position) < spanCount(parent)) {
            View header = header(position, parent);
            outRect.top = header != null ? header.getMeasuredHeight() : 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attachTouch(parent);
        drawnAreas.clear();
        drawnPositions.clear();
        Set<String> drawn = new HashSet<>();
        int left = parent.getPaddingLeft();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = groupListener.getGroupName(position);
            if (name == null || !drawn.add(name)) {
                continue;
            }
            View header = header(position, parent);
            if (header == null) {
                continue;
            }
            int height = header.getMeasuredHeight();
            boolean first = position == groupStart(position);
            int top;
            if (sticky && i == 0) {
                top = first ? Math.max(parent.getPaddingTop(), child.getTop() - height) : parent.getPaddingTop();
                int nextTop = nextGroupHeaderTop(parent, i, name);
                if (nextTop < top + height) {
                    top = nextTop - height;
                }
            } else if (first) {
                top = child.getTop() - height;
            } else {
                continue;
            }
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            drawnAreas.add(new Rect(left, top, left + header.getMeasuredWidth(), top + height));
            drawnPositions.add(groupStart(position));
        }
    }

    /** Where the header of the first group after {@code name} starts on screen, or a large value if none shows. */
    private int nextGroupHeaderTop(RecyclerView parent, int from, String name) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String other = groupListener.getGroupName(position);
            if (other != null && !other.equals(name)) {
                View header = header(position, parent);
                return child.getTop() - (header != null ? header.getMeasuredHeight() : 0);
            }
        }
        return Integer.MAX_VALUE;
    }

    private void attachTouch(RecyclerView parent) {
        if (touchTarget == parent) {
            return;
        }
        touchTarget = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private int pressed = -1;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    pressed = areaAt(e.getX(), e.getY());
                    return pressed >= 0 && onGroupClickListener != null;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_UP && pressed >= 0 && areaAt(e.getX(), e.getY()) == pressed) {
                    Rect area = drawnAreas.get(pressed);
                    int position = drawnPositions.get(pressed);
                    View header = headers.get(groupListener.getGroupName(position));
                    int id = header != null ? idAt(header, (int) e.getX() - area.left, (int) e.getY() - area.top) : View.NO_ID;
                    pressed = -1;
                    onGroupClickListener.onClick(position, id);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressed = -1;
                }
            }
        });
    }

    private int areaAt(float x, float y) {
        for (int i = drawnAreas.size() - 1; i >= 0; i--) {
            if (drawnAreas.get(i).contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /** The id of the innermost view with an id under (x, y) in {@code view}'s own coordinates. */
    private static int idAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    int id = idAt(child, x - child.getLeft(), y - child.getTop());
                    if (id != View.NO_ID) {
                        return id;
                    }
                }
            }
        }
        return view.getId();
    }
}
