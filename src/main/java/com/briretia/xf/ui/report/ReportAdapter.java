/*
 * Fills report_item rows with reason names, marking as selected the row whose adapter position
 * equals postion.
 */
package com.briretia.xf.ui.report;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class ReportAdapter extends MyBaseQuickAdapter<ReportBean, BaseViewHolder> {
    private Context context;

    public ReportAdapter(Context context, List<ReportBean> data) {
        super(R.layout.report_item, data);
        this.context = context;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged; callers must refresh the view
     * themselves.
     */
    public void setDatas(List<ReportBean> datas) {
        this.mData = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Adapter positions are unique, so at most one row shows as selected.
        if (helper.getAdapterPosition() == postion) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
        // A null name shows as an empty string instead of "null".
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");

    }
}
