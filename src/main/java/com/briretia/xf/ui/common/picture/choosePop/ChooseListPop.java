/*
 * Builds its rows in code when the sheet is created: a title row only for a non-empty title, then
 * one 50dp text row per string with a 1px divider between rows, then the cancel row from the
 * layout. The listener is read at tap time, so setChooseListen may come before or after the sheet
 * is shown; with no listener set, a tap only closes it.
 */
package com.briretia.xf.ui.common.picture.choosePop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.melladex.base.util.StringUtil;

import java.util.ArrayList;

/**
 * Bottom sheet listing the given choices (e.g. 拍照 / 相册, 男 / 女) above a 取消 row. Tapping a
 * choice closes the sheet and hands its text to the OnChooseListen; 取消 only closes it.
 */
public class ChooseListPop extends BottomPopupView {

    private Context mContext;
    /**
     * onCreate walks this list, so it must not be null; an empty list leaves only the title and
     * cancel rows.
     */
    private ArrayList<String> list;
    private String title;
    private OnChooseListen chooseListen;

    /**
     * The list is read when the sheet is first shown; an empty title shows no title row.
     */
    public ChooseListPop(Context context, ArrayList<String> list, String title) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.title = title;
    }

    public void setChooseListen(OnChooseListen chooseListen) {
        this.chooseListen = chooseListen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.choose_pop_title);
        LinearLayout llList = findViewById(R.id.choose_pop_list);
        TextView tvCancel = findViewById(R.id.choose_pop_cancel);
        if (StringUtil.isNullOrEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        // density turns dp into pixels: at a density of 3.0 each row is (int) (50 * 3.0) = 150 px
        // tall.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            // Kept final so each row's click listener captures its own text.
            final String item = list.get(i);
            // Dividers go only before rows after the first, so n choices get n - 1 lines, each 1
            // px and not scaled by density.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                llList.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView tvItem = new TextView(mContext);
            tvItem.setText(item);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.abc_black));
            tvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener hears of the choice.
                    dismiss();
                    if (chooseListen != null) {
                        chooseListen.setOnChoose(item);
                    }
                }
            });
            llList.addView(tvItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the tapped row's text exactly as given in the list, so callers tell choices apart
     * by comparing strings.
     */
    public interface OnChooseListen {
        void setOnChoose(String str);
    }
}
