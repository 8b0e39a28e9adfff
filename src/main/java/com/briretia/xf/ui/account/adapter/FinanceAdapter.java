/*
 * Shows finance entries from FunctionBean items as an icon, a name and a count badge that appears
 * only when the count is positive.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class FinanceAdapter extends MyBaseQuickAdapter<FunctionBean, BaseViewHolder> {


    public FinanceAdapter(Context context, List<FunctionBean> list) {
        super(R.layout.account_item_finance, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setImageResource(R.id.iv_icon, item.getDrawableId());
        helper.setText(R.id.tv_name, item.getName());

        // Text is set for every row, but the badge is hidden for 0 or negative counts, e.g. 3
        // shows "3" and 0 shows nothing; setVisible(false) makes it INVISIBLE, so its space stays
        // reserved.
        helper.setText(R.id.tv_number, item.getNumber()+"");
        if(item.getNumber() > 0){
            helper.setVisible(R.id.tv_number, true);
        }else {
            helper.setVisible(R.id.tv_number, false);
        }
    }
}
