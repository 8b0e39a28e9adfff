/*
 * Shows the digits of a single hidden text field in six framed boxes. init builds a row of
 * equal-width boxes and then lays an EditText of the same height over it, with transparent text
 * and background. Because the EditText is added last, it sits on top and takes the taps. Every
 * text change calls showCode, which rebuilds each box's text and frame from the EditText's current
 * text, so that text is the only state the boxes mirror.
 */
package com.briretia.xf.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretia.xf.R;

/**
 * Entry for a six-digit SMS code: one box per digit, filled as the user types into an invisible
 * EditText laid over the boxes. A tap anywhere on the boxes lands on the
 * EditText, which opens the keyboard. The box waiting for the next digit has a coloured frame.
 */
public class PhoneCodeView extends FrameLayout {

    /**
     * Sizes both the box array and the EditText's length filter, so the two always hold the same
     * number of places.
     */
    private static final int CODE_LENGTH = 6;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText editText;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // Box height is 44dp in pixels, e.g. 88 at density 2.0. Width 0 with weight 1 splits the
        // row evenly among the boxes.
        int boxSize = (int) (44 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(ContextCompat.getColor(context, R.color.abc_black));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            // Every box but the first gets an 8dp gap on its left.
            if (i > 0) {
                params.leftMargin = (int) (8 * density);
            }
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The seventh digit typed is dropped, so the text never has more characters than there are
        // boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        // Transparent text and background keep the EditText's own digits out of sight, leaving
        // only the boxes to show them.
        editText.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode();
            }
        });
        // Same height as the box row, so a tap anywhere over the boxes reaches the EditText.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        // No text change has fired yet, so this draws the empty boxes with the first one framed as
        // next.
        showCode();
    }

    /**
     * The digits typed so far (fewer than six while the user is still typing).
     */
    public String getPhoneCode() {
        return editText.getText().toString();
    }

    private void showCode() {
        String code = getPhoneCode();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Box i shows the i-th typed digit, and boxes past the end are cleared, so deleting a
            // digit empties its box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(ContextCompat.getColor(getContext(), R.color.white));
            frame.setCornerRadius(4 * density);
            // The stroke is at least 1px (density 1.5 gives 1, density 3 gives 3). The box at
            // index code.length() is the next one to fill, e.g. the fourth after three digits.
            // With all six typed, no box matches, so none is highlighted.
            frame.setStroke((int) Math.max(1, density), ContextCompat.getColor(getContext(),
                    i == code.length() ? R.color.colorPrimary : R.color.widget_code_box_line));
            boxes[i].setBackground(frame);
        }
    }
}
