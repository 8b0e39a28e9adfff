/*
 * Fills each good_item_collect row with a collected good's image, title, market price, stock and
 * sales, and a struck-through member price. The cancel icon is registered in every row, so taps on
 * it reach the host's item-child click listener with that row's position.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏商品列表
 */
public class GoodCollectListAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private int displayWidth;
    private Context mContext;
    private List<GoodBean> list;

    public GoodCollectListAdapter(Context context, List<GoodBean> data) {
        super(R.layout.good_item_collect,data);
        // Half the screen width less 32 dp; e.g. a 1080 px screen with dp2px returning 96 gives
        // (1080 - 96) / 2 = 492.
        displayWidth=(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 32)) / 2;//代表充满屏幕 但是实际控件宽度  除2
        this.mContext=context;
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        helper.addOnClickListener(R.id.iv_cancel_collect);
        ImageView imageView= helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, item.getIcon(), imageView,R.drawable.default_1_1);
        helper.setText(R.id.tv_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
        helper.setText(R.id.tv_money,StringUtil.formatDouble( item.getMarketMoney()));
        // The parentheses add the two sold counts before the text is joined, so counts 10 and 5
        // show 15 rather than 105.
        helper.setText(R.id.tv_store_and_sold,"库存:"+item.getStore()+"  已售:"+(item.getSold()+item.getVirtualSold()));
        helper.setText(R.id.tv_old_price,"￥"+ StringUtil.formatDouble(item.getMemberMoney()));
        TextView tv_old_price= helper.getView(R.id.tv_old_price);
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // stay on after this call.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//中间划线

    }

}
