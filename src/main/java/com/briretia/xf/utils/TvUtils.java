package com.briretia.xf.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a TextView text piece by piece: TvUtils.create().addSsb(a).addSsbColor(b, color).showIn(tv, 0).
 */
public class TvUtils {

    private final SpannableStringBuilder ssb = new SpannableStringBuilder();

    public static TvUtils create() {
        return new TvUtils();
    }

    /**
     * Appends text in the TextView's own colour; null appends nothing.
     */
    public TvUtils addSsb(CharSequence text) {
        if (text != null) {
            ssb.append(text);
        }
        return this;
    }

    /**
     * Appends text drawn in the given colour (a colour value, not a resource id).
     */
    public TvUtils addSsbColor(CharSequence text, int color) {
        if (text != null) {
            int start = ssb.length();
            ssb.append(text);
            ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Shows the built text in the view; highlightColor is the colour behind a tapped span
     * (0 = transparent).
     */
    public void showIn(TextView textView, int highlightColor) {
        textView.setHighlightColor(highlightColor);
        textView.setText(ssb);
    }
}
