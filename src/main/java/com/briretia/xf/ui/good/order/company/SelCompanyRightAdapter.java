/*
 * Binds the company column of the picker: each row shows the bean's name, or an empty string when
 * the name is null or empty, colored colorPrimary when the bean is in mSelectedList and txt_333333
 * otherwise. doSelect changes that list and redraws all rows, and convert reads it back through
 * isSelected.
 */
package com.briretia.xf.ui.good.order.company;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelCompanyRightAdapter extends MyBaseQuickAdapter<MovingCompanyBean, BaseViewHolder> implements Serializable {
    /**
     * Membership uses MovingCompanyBean.equals, so whether two beans with the same data count as
     * one depends on that class.
     */
    private List<MovingCompanyBean> mSelectedList = new ArrayList<>();
    private int displayWidth;
    private Context mContext;
    private List<MovingCompanyBean> list;

    public SelCompanyRightAdapter(Context context, List<MovingCompanyBean> data) {
        super(R.layout.sel_item_left, data);
        displayWidth = ScreenUtil.getScreenWidth(context);
        mContext = context;
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovingCompanyBean item) {
        helper.setText(R.id.content_tv, !StringUtil.isNullOrEmpty(item.getName()) ? item.getName() : "");
        if (isSelected(item)) {
            helper.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.txt_333333));
        }
    }

    /**
     * No method here changes this field, so doSelect always takes the SINGLE branch and replaces
     * any earlier pick.
     */
    private ESelectMode mESelectMode = ESelectMode.SINGLE;

    public enum ESelectMode {
        SINGLE, MULTI
    }

    public void doSelect(MovingCompanyBean data) {
        switch (mESelectMode) {
            case SINGLE:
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
        // Redraws every row so the previously chosen company reverts to the normal color.
        notifyDataSetChanged();
    }

    public boolean isSelected(MovingCompanyBean item) {
        return mSelectedList.contains(item);
    }

    public boolean isSelected(int position) {
        return mSelectedList.contains(getItem(position));
    }
}
