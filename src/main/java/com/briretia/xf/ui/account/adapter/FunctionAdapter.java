/*
 * Shows FunctionBean items as account_item_function rows, each just the item's drawable icon and
 * name, with no count badge.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class FunctionAdapter extends MyBaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public FunctionAdapter(Context context, List<FunctionBean> list) {
        super(R.layout.account_item_function, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setImageResource(R.id.iv_icon, item.getDrawableId());
        helper.setText(R.id.tv_name, item.getName());
    }



}
