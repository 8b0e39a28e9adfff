/*
 * Binds category names into the upper-right list and shows the row at the inherited postion as
 * selected.
 */
package com.briretia.xf.ui.good.cate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.ShopCateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类 右上方列表
 */

public class CateRightTopAdapter extends MyBaseQuickAdapter<ShopCateBean, BaseViewHolder> implements Serializable {
    private List<ShopCateBean> list;
    private Context mContext;
    public CateRightTopAdapter(Context context , List<ShopCateBean> data) {
        super(R.layout.good_cate_item_right_top, data);

        this.mContext = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean item) {
        TextView tv_cate_name = (TextView) holder.getView(R.id.tv_cate_name);
        tv_cate_name.setText(item.getName() != null ? item.getName() : "");
        // The selected row gets 15sp bold text in the primary colour. Every other row is reset to
        // 13sp normal grey text, which also clears a style that a recycled row kept from an
        // earlier selection. With postion 0, only the first row stands out, and a postion outside
        // the list leaves every row plain.
        if (holder.getAdapterPosition() == postion){
            tv_cate_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_cate_name.setTextSize(15);
            tv_cate_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_cate_name.setTextColor(Color.parseColor("#999999"));
            tv_cate_name.setTextSize(13);
            tv_cate_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }


}
