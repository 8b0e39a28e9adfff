/*
 * Binds PopListBean items into list rows and marks the row whose id equals chooseId. The selected
 * row and the other rows flip the check icon and the two name views in opposite ways. Every row
 * except the last shows a bottom divider.
 */
package com.briretia.xf.ui.common.pop;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.PopListBean;

import java.util.List;

public class PopAdapter extends MyBaseQuickAdapter<PopListBean, BaseViewHolder> {

    /**
     * The given id is compared with each item's id in convert to decide which row is drawn as
     * selected.
     */
    public PopAdapter(Context context, List<PopListBean> data, long chooseId) {
        super(R.layout.common_item_pop_attch, data);
        this.chooseId = chooseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // A null name becomes an empty string, and both text views are filled so either can be
        // shown.
        helper.setText(R.id.tv_name_choose, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
        if (item.getId() == chooseId) {
            helper.setVisible(R.id.iv_right_choose, true);
            helper.setGone(R.id.tv_name_choose, true);
            helper.setGone(R.id.tv_name, false);
        } else {
            helper.setGone(R.id.iv_right_choose, false);
            helper.setGone(R.id.tv_name_choose, false);
            helper.setGone(R.id.tv_name, true);
        }
        //底部分割线
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.iv_bottom, false);
        } else {
            helper.setVisible(R.id.iv_bottom, true);
        }
    }
}
