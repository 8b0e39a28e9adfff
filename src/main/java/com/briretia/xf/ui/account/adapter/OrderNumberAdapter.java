/*
 * Fills each account_item_order row from a FunctionBean with an icon, a name and a count badge
 * that appears only for positive counts.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class OrderNumberAdapter extends MyBaseQuickAdapter<FunctionBean, BaseViewHolder> {


    public OrderNumberAdapter(Context context, List<FunctionBean> list) {
        super(R.layout.account_item_order , list);

    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean bean) {

        helper.setImageResource(R.id.iv_icon, bean.getDrawableId());
        helper.setText(R.id.tv_name,bean.getName());
        // Appending "" turns the int into text, so setText takes the string overload instead of
        // treating the number as a resource id.
        helper.setText(R.id.tv_number, bean.getNumber()+"");

        if (bean.getNumber() > 0) {
            helper.setVisible(R.id.tv_number, true);
        } else {
            helper.setVisible(R.id.tv_number, false);
        }

    }
}
