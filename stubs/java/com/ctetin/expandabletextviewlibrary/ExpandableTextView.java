// Stand-in for ExpandableTextView written for this app: shows the first lines of its content ending in an ellipsis, and the whole content after a tap; another tap folds it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int DEFAULT_COLLAPSED_LINES = 2;

    /** android:maxLines from the layout, or 2. */
    private final int collapsedLines;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        collapsedLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : DEFAULT_COLLAPSED_LINES;
        collapse();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expanded = true;
                    setMaxLines(Integer.MAX_VALUE);
                    setEllipsize(null);
                }
            }
        });
    }

    /** Replaces the text and folds it to the first lines. */
    public void setContent(String content) {
        setText(content);
        collapse();
    }

    private void collapse() {
        expanded = false;
        setMaxLines(collapsedLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
