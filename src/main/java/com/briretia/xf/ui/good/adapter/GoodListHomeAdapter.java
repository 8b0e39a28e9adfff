/*
 * Fills good_item_home rows with a product's image, title and market price, plus a struck-through
 * member price with a currency sign. Each bind reads only the GoodBean it is given, and the
 * context is kept from the constructor for the image loads.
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
 * 商品列表
 */
public class GoodListHomeAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private int displayWidth;
    private Context mContext;
    private List<GoodBean> list;

    public GoodListHomeAdapter(Context context, List<GoodBean> data) {
        super(R.layout.good_item_home,data);
        // A third of the screen width less 56 dp; e.g. a 1080 px screen with 168 px from dp2px
        // gives (1080 - 168) / 3 = 304.
        displayWidth=(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 56)) / 3;//代表充满屏幕 但是实际控件宽度
        this.mContext=context;
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {

        ImageView imageView= helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, item.getIcon(), imageView,R.drawable.default_1_1);
        helper.setText(R.id.tv_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
        // tv_money and tv_money_point both get the same formatted market price.
        helper.setText(R.id.tv_money,StringUtil.formatDouble(item.getMarketMoney()));
        helper.setText(R.id.tv_money_point,StringUtil.formatDouble(item.getMarketMoney()));
        helper.setText(R.id.tv_old_price,"￥"+ StringUtil.formatDouble(item.getMemberMoney()));
        TextView tv_old_price= helper.getView(R.id.tv_old_price);
        // setFlags replaces every flag on the text paint, leaving only strike-through and
        // anti-aliasing set.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//中间划线

    }

}
