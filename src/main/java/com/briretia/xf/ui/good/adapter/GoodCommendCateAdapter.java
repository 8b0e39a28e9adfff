/*
 * Renders the review filter tabs, each a name with its count, and highlights the row whose adapter
 * position equals the postion field inherited from MyBaseQuickAdapter. Only the matching row is
 * restyled after the plain style is applied.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodCommentCateBean;

import java.io.Serializable;
import java.util.List;

//评价列表头部数据
public class GoodCommendCateAdapter extends MyBaseQuickAdapter<GoodCommentCateBean, BaseViewHolder> implements Serializable {
        private Context mContext;
        private List<GoodCommentCateBean> mList;

    public GoodCommendCateAdapter(Context context,List<GoodCommentCateBean> list) {
        super(R.layout.good_item_commend_cate,list);
        this.mContext = context;
        this.mList = list;

    }
    @Override
    protected void convert(BaseViewHolder helper, GoodCommentCateBean item) {

        // The count is appended only when it is above zero: a name A with number 12 shows "A(12)",
        // and with 0 it shows just "A".
        helper.setText(R.id.tv_name,item.getNumber()>0?item.getName()+"("+item.getNumber()+")":item.getName());
        TextView tv_name=helper.getView(R.id.tv_name);

        tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_name.setTextColor(Color.parseColor("#F3286D"));
        // The plain style is applied on every bind before the check below; without it a recycled
        // view would stay bold and filled after the selection moves.
        tv_name.setBackgroundResource(R.drawable.order_item_bg_main);

        // 选中项高亮
        if (postion == helper.getAdapterPosition()) {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_name.setBackgroundResource(R.drawable.order_item_bg_main_bg);
        }
    }
}
