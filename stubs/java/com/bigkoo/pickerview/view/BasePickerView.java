// Stand-in for Android-PickerView written for this app: what both pickers share, a panel of wheels shown in a dialog at the bottom of the activity, built from the app's layout or from a plain bar and row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    /** The wheels in layout order: in the app's layout, every WheelView it holds. */
    protected final List<WheelView> wheels = new ArrayList<>();
    private final FrameLayout root;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options, int defaultWheelCount) {
        this.options = options;
        this.context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(options.bgColor != null ? options.bgColor : Color.WHITE);
        if (options.layoutRes != 0) {
            LayoutInflater.from(context).inflate(options.layoutRes, root, true);
            collectWheels(root);
            if (options.customListener != null) {
                options.customListener.customLayout(root.getChildAt(0));
            }
        } else {
            buildDefaultLayout(defaultWheelCount);
        }
        for (WheelView wheel : wheels) {
            if (options.dividerColor != null) {
                wheel.setDividerColor(options.dividerColor);
            }
            if (options.textColorCenter != null) {
                wheel.setTextColorCenter(options.textColorCenter);
            }
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    private void buildDefaultLayout(int wheelCount) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", pad);
        TextView title = barText(options.titleText != null ? options.titleText : "", pad);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = barText("确定", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the library, whose confirm button dismisses the picker after returning
                // the data, the confirm button here only delivers and leaves the dialog open.
                deliver(v);
            }
        });
        panel.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheelCount; i++) {
            WheelView wheel = new WheelView(context);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.add(wheel);
        }
        panel.addView(row);
        root.addView(panel);
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Tells the app's listener what the wheels show now; {@code clicked} is the view that asked, if any. */
    protected abstract void deliver(View clicked);

    /** Hands the current choice to the listener, as the default confirm button does. */
    public void returnData() {
        deliver(null);
    }

    public void show() {
        if (dialog == null) {
            // The picker is always shown in a Dialog pinned to the bottom; the library instead
            // adds its view to the activity's decor view unless it was built as a dialog.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
