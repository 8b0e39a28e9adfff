/*
 * Binds first-level categories into the left-side list. The row at the inherited postion is marked
 * as selected, and its two neighbours get edge backgrounds.
 */
package com.briretia.xf.ui.good.cate;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.ShopCateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类 左侧列表
 */

public class CateLeftAdapter extends MyBaseQuickAdapter<ShopCateBean, BaseViewHolder> implements Serializable {
    private List<ShopCateBean> list;
    private Context mContext;
    public CateLeftAdapter(Context context , List<ShopCateBean> data) {
        super(R.layout.good_cate_item, data);

        this.mContext = context;
        this.list = data;
    }
    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean item) {
        TextView tv_cate_name = (TextView) holder.getView(R.id.tv_cate_name);
        // A null name shows as empty text.
        tv_cate_name.setText(item.getName() != null ? item.getName() : "");
        // Every branch sets both the background and the text colour, so a recycled row never keeps
        // an earlier selection style.
        if (holder.getAdapterPosition() == postion){
            tv_cate_name.setBackgroundResource(R.color.white);
            tv_cate_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            // With postion 3, row 2 gets cate_bg_left_top and row 4 gets cate_bg_left_bottom. All
            // other unselected rows get the plain bg colour.
            if (holder.getAdapterPosition()+1==postion){
                tv_cate_name.setBackgroundResource(R.drawable.cate_bg_left_top);
            }else if (holder.getAdapterPosition()-1==postion){
                tv_cate_name.setBackgroundResource(R.drawable.cate_bg_left_bottom);
            }else{
                tv_cate_name.setBackgroundResource(R.color.bg);
            }
            tv_cate_name.setTextColor(Color.parseColor("#666666"));
        }
    }


}
