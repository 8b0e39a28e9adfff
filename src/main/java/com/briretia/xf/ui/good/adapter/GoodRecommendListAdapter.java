/*
 * Lays out recommended goods in good_item_recommend rows with a square icon, the title, and the
 * market price split across two text views. The icon size is computed once in the constructor and
 * used for both the view's layout and the image request.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public class GoodRecommendListAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private int displayWidth;
    private Context mContext;
    private List<GoodBean> mList;

    public GoodRecommendListAdapter(Context context, List<GoodBean> data) {
        super(R.layout.good_item_recommend,data);
        // E.g. a 1080 px screen with dp2px returning 216 gives (1080 - 216) / 3 = 288 px per side.
        this.displayWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 72)) / 3;
        this.mContext=context;
        this.mList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        ImageView itemIcon= helper.getView(R.id.iv_icon);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Width and height both take displayWidth, which makes the icon square.
        lp.width=lp.height=this.displayWidth;
        itemIcon.setLayoutParams(lp);
        // The image is requested at the same displayWidth by displayWidth size as the view.
        Glides.getInstance().load(mContext,item.getIcon(),itemIcon,R.drawable.default_1_1,displayWidth,displayWidth);
        helper.setText(R.id.item_good_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
        helper.setText(R.id.item_good_money_front, StringUtil.setMoney(""+item.getMarketMoney()));
        // Both price views get the same string form of the price, e.g. "12.5"; the second puts a
        // dot in front of setMoneyPoint's result.
        helper.setText(R.id.item_good_money_behind,"."+ StringUtil.setMoneyPoint(""+item.getMarketMoney()));
    }
}
