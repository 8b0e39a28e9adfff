// Stand-in for GridPasswordView written for this app: a row of boxes, one per digit, over a hidden number field; each box shows a dot once its digit is typed, and a full row reports the password.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays a row of equal boxes over a transparent, cursorless number field, and tapping the row
 * focuses the field and asks for the keyboard. A length filter caps the input at the box count.
 * After each edit every box is redrawn and the listener gets the text. onInputFinish fires
 * whenever the text reaches full length, so it fires again after a deletion and retype.
 */
public class GridPasswordView extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String DOT = "●";

    public interface OnPasswordChangedListener {
        /** After every change, with what is typed so far. */
        void onTextChanged(String psw);

        /** Once every box is filled. */
        void onInputFinish(String psw);
    }

    private final int length;
    private final EditText input;
    private final TextView[] cells;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    /** The number of boxes is android:maxLength in the layout, 6 without it. */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = attrs != null ? Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6)) : 6;

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // Present for typing, not for seeing: the boxes show what was typed.
        input.setTextColor(Color.TRANSPARENT);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        cells = new TextView[length];
        int line = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke(line, Color.LTGRAY);
            cell.setBackground(box);
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                for (int i = 0; i < length; i++) {
                    cells[i].setText(i < password.length() ? DOT : "");
                }
                if (listener != null) {
                    listener.onTextChanged(password);
                    if (password.length() == length) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
