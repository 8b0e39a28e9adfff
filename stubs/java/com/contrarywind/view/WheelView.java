// Stand-in for Android-PickerView written for this app: WheelView, one scrolling column of texts, built on the framework's NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private Paint dividerPaint;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A wheel is chosen by scrolling, never by typing into NumberPicker's text field.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (!items.isEmpty() && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
        setItems(new ArrayList<String>(), 0);
    }

    /**
     * Replaces the texts and selects {@code selected} (clamped) without telling the listener.
     * An empty list shows one blank row, and getCurrentItem() then answers 0.
     */
    public void setItems(List<String> texts, int selected) {
        items.clear();
        items.addAll(texts);
        String[] shown = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // NumberPicker checks the old texts against a new range, so they are dropped first.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(selected, shown.length - 1)));
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index);
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : getValue();
    }

    /** Selects {@code index} (clamped) as a user's scroll would, telling the listener when it changes. */
    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(index, items.size() - 1));
        int old = getValue();
        setValue(target);
        if (old != target && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(target);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** NumberPicker paints every row in one colour, so this colours them all. */
    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    /** Draws the two lines around the selected row in this colour instead of the theme's. */
    public void setDividerColor(int color) {
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.FILL);
        }
        dividerPaint.setColor(color);
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint != null) {
            // NumberPicker shows three rows; the middle one is the selection.
            float thickness = 2 * getResources().getDisplayMetrics().density;
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2 / 3f;
            canvas.drawRect(0, top - thickness, getWidth(), top, dividerPaint);
            canvas.drawRect(0, bottom, getWidth(), bottom + thickness, dividerPaint);
        }
    }
}
