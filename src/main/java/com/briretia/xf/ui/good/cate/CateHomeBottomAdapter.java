/*
 * Binds second-level categories as text tabs at the bottom of the category page. The row whose
 * adapter position equals the inherited postion field is highlighted.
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
 * 分类底部列表二级分类
 */

public class CateHomeBottomAdapter extends MyBaseQuickAdapter<ShopCateBean, BaseViewHolder> implements Serializable {
    private List<ShopCateBean> list;
    private Context mContext;
    public CateHomeBottomAdapter(Context context , List<ShopCateBean> data) {
        super(R.layout.good_cate_item_home_bottom, data);

        this.mContext = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean item) {
        // Each row is first reset to the plain style: 15sp normal dark text on white, with
        // view_choose hidden. Recycled rows would otherwise keep the style they had before.
        TextView tv_cate_name = (TextView) holder.getView(R.id.tv_cate_name);
        tv_cate_name.setText(item.getName() != null ? item.getName() : "");
        tv_cate_name.setTextSize(15);
        tv_cate_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.setGone(R.id.view_choose ,false);
        tv_cate_name.setTextColor(Color.parseColor("#1F1A17"));
        tv_cate_name.setBackgroundResource(R.color.white);
        // With postion 2, only row 2 gets white bold 17sp text on the shape_btn_bg drawable. A
        // postion outside the list highlights nothing.
        if (holder.getAdapterPosition() == postion) {
            tv_cate_name.setTextColor(Color.parseColor("#ffffff"));
            tv_cate_name.setBackgroundResource(R.drawable.shape_btn_bg);
            tv_cate_name.setTextSize(17);
            tv_cate_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


}
