/*
 * Binds the letter column of the company picker: each row shows one string, and rows whose string
 * is in mSelectedList get a bold name, a white background and the sel_iv view toggled on, while
 * the others are normal weight on the txt_F8F8F color. doSelect updates mSelectedList and redraws
 * every row, and convert reads it back through isSelected, so the selection state lives only in
 * this adapter.
 */
package com.briretia.xf.ui.good.order.company;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.ScreenUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelCompanyLeftAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> implements Serializable {
    /**
     * Holds the chosen strings; matching uses String.equals, so duplicate labels in the data would
     * be highlighted together.
     */
    private List<String> mSelectedList = new ArrayList<>();
    private int displayWidth;
    private Context mContext;
    private List<String> list;

    public SelCompanyLeftAdapter(Context context, List<String> data) {
        super(R.layout.sel_company_left_item, data);
        displayWidth = ScreenUtil.getScreenWidth(context);
        mContext = context;
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content_tv, item);
        TextView name = helper.getView(R.id.content_tv);
        RelativeLayout ll = helper.getView(R.id.ll);
        if (isSelected(item)) {
            helper.setGone(R.id.sel_iv,true);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.setGone(R.id.sel_iv,false);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.txt_F8F8F));
        }
    }

    /**
     * Nothing in this class changes this field, so doSelect always takes the SINGLE branch.
     */
    private ESelectMode mESelectMode = ESelectMode.SINGLE;

    public enum ESelectMode {
        SINGLE, MULTI
    }

    public void doSelect(String data) {
        switch (mESelectMode) {
            case SINGLE:
                // Clearing first keeps at most one entry, e.g. picking B after A leaves only B in
                // the list.
                mSelectedList.clear();
                mSelectedList.add(data);
                break;
            case MULTI:
                if (!mSelectedList.contains(data)) {
                    mSelectedList.add(data);
                } else {
                    mSelectedList.remove(data);
                }
                break;
        }
        // Redraws all rows rather than only the two that changed, so the previous choice loses its
        // bold and white styling as well.
        notifyDataSetChanged();
    }

    public boolean isSelected(String item) {
        return mSelectedList.contains(item);
    }

    public boolean isSelected(int position) {
        return mSelectedList.contains(getItem(position));
    }
}
