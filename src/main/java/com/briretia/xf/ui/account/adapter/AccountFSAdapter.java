/*
 * Binds FocusBean items to rows inflated from the jx_item layout; convert sets no views, so each
 * row shows the layout as inflated, and the constructor keeps the context and a display mode.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.FocusBean;

import java.util.List;

public class AccountFSAdapter extends MyBaseQuickAdapter<FocusBean, BaseViewHolder> {

    private int positionShow;
    public AccountFSAdapter(Context context, List<FocusBean> data, int positionShow) {
        super(R.layout.jx_item, data);
        mContext = context;
        this.positionShow = positionShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusBean item) {
    }
}
