/*
 * Binds first-level categories as icon-and-name cells, each sized to a quarter of the screen
 * width.
 */
package com.briretia.xf.ui.good.cate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.ShopCateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类底部列表一级分类
 */

public class CateHomeTopAdapter extends MyBaseQuickAdapter<ShopCateBean, BaseViewHolder> implements Serializable {
    private List<ShopCateBean> list;
    private Context mContext;
    public CateHomeTopAdapter(Context context , List<ShopCateBean> data) {
        super(R.layout.good_cate_item_home_top, data);

        this.mContext = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean item) {
        View ll_main_cate = holder.getView(R.id.ll_main_cate);
        TextView tv_cate_name = (TextView) holder.getView(R.id.tv_cate_name);
        ImageView iv_icon= (ImageView) holder.getView(R.id.iv_icon);
        ViewGroup.LayoutParams layPrams = ll_main_cate.getLayoutParams();
        // The width is set on every bind from the current screen width. For example, 1080 px gives
        // 270 px per cell, so four cells fit across.
        layPrams.width = ScreenUtil.getScreenWidth(mContext) / 4 ;
        ll_main_cate.setLayoutParams(layPrams);
        // A null item keeps its cell but makes it INVISIBLE, so it still takes up space and later
        // cells keep their places. A recycled cell is made VISIBLE again when it is bound to a
        // real item.
        if (item!=null){
            tv_cate_name.setText(item.getName() != null ? item.getName() : "");
            Glides.getInstance().load(mContext , item.getIcon(), iv_icon);
            ll_main_cate.setVisibility(View.VISIBLE);
        }else{
            ll_main_cate.setVisibility(View.INVISIBLE);
        }


    }


}
