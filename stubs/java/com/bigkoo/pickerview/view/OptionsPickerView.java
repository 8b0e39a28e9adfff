// Stand-in for Android-PickerView written for this app: up to three linked wheels (e.g. province, city, area); the second and third show the lists that belong to the item chosen on the wheel before them.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        for (int i = 0; i < wheels.size() && i < 3; i++) {
            final int level = i;
            wheels.get(i).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // A new choice on one wheel starts the wheels after it from their first item.
                    fillFrom(level + 1);
                }
            });
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Only the app's own layout decides which wheels are seen; the plain one hides unused levels.
        if (options.layoutRes == 0) {
            if (wheels.size() > 1) {
                wheels.get(1).setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
            }
            if (wheels.size() > 2) {
                wheels.get(2).setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
            }
        }
        fillFrom(0);
    }

    private void fillFrom(int level) {
        for (int i = level; i < wheels.size() && i < 3; i++) {
            wheels.get(i).setItems(texts(itemsAt(i)), 0);
        }
    }

    /** The items wheel {@code level} offers for the current choices on the wheels before it. */
    private List<T> itemsAt(int level) {
        if (level == 0) {
            return options1Items;
        }
        int first = current(0);
        if (level == 1) {
            return options2Items != null && first < options2Items.size() ? options2Items.get(first) : null;
        }
        if (options3Items == null || first >= options3Items.size()) {
            return null;
        }
        List<List<T>> areas = options3Items.get(first);
        int second = current(1);
        return areas != null && second < areas.size() ? areas.get(second) : null;
    }

    private int current(int level) {
        return level < wheels.size() ? wheels.get(level).getCurrentItem() : 0;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void deliver(View clicked) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), clicked);
        }
    }
}
