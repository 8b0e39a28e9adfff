/*
 * Fills home_item_cate rows from CateBean items, each row showing the item's drawable resource as
 * its icon and its name as text.
 */
package com.briretia.xf.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.home.bean.CateBean;

import java.util.List;

public class CateAdapter extends MyBaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateAdapter(Context context, List<CateBean> data) {
        // The row layout and the list go to the base adapter, which holds the data; the context is
        // not stored.
        super(R.layout.home_item_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setImageResource(R.id.iv_icon, item.getDrawableId());
        helper.setText(R.id.tv_name, item.getName());
    }
}
