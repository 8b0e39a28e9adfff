/*
 * Binds SearchBean rows to the search_history_item layout in one of two modes, chosen by the type
 * given at construction. For any type other than 2, the row shows the bean's name and a visible
 * button registered for child clicks. For type 2, the button is hidden and the row shows the title
 * with a prefix, or empty text when the title is null or empty.
 */
package com.briretia.xf.ui.common.search;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> implements Serializable {
    private Context mContext;
    private int type;

    public SearchHistoryAdapter(Context context, List<SearchBean> data, int type) {
        super(R.layout.search_history_item, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        if (type != 2) {
            helper.addOnClickListener(R.id.item_history_btn);
            helper.setGone(R.id.item_history_btn, true);
            helper.setText(R.id.item_history_name, item.getName());
        } else {
            helper.setGone(R.id.item_history_btn, false);
            // resultType 1 gets the goods prefix; every other value, 0 included, gets the forum
            // prefix.
            if (item.getResultType() == 1) {
                helper.setText(R.id.item_history_name, !StringUtil.isNullOrEmpty(item.getTitle()) ? "(商品)" + item.getTitle() : "");
            } else {
                helper.setText(R.id.item_history_name, !StringUtil.isNullOrEmpty(item.getTitle()) ? "(论坛)" + item.getTitle() : "");
            }
        }
    }
}
