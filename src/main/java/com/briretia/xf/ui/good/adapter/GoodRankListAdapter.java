/*
 * Shows ranked goods in good_item_in_rank rows, where the row's adapter position sets both the
 * rank label and its badge. Besides the image, title and price, each row shows total sales as real
 * plus virtual sold counts. The rank text and badge are worked out again on every bind from the
 * current position.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.util.List;

/**
 * 排行榜商品列表
 */
public class GoodRankListAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> {
    private int displayWidth;
    private Context mContext;
    private List<GoodBean> list;

    public GoodRankListAdapter(Context context, List<GoodBean> data) {
        super(R.layout.good_item_in_rank,data);
        // Half the screen width minus one pixel; a 1080 px screen gives 539.
        displayWidth=(ScreenUtil.getScreenWidth(context) / 2)-1;
        this.mContext=context;
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {

        ImageView imageView= helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, item.getIcon(), imageView,R.drawable.default_1_1);
        helper.setText(R.id.tv_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
        helper.setText(R.id.tv_money,StringUtil.formatDouble( item.getMarketMoney()));
        helper.setText(R.id.tv_money_point,StringUtil.formatDouble( item.getMarketMoney()));
        // Positions start at zero, so the first row reads "TOP.1".
        helper.setText(R.id.tv_rank,"TOP."+(helper.getAdapterPosition()+1));
        // The parentheses sum the two counts before the text is joined.
        helper.setText(R.id.tv_sold,"已售:"+(item.getSold()+item.getVirtualSold()));
        // Every branch sets a background, so a recycled row never keeps a top-three badge;
        // positions 0, 1 and 2 get the three ranked images and any later position gets rank_more.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setBackgroundRes(R.id.tv_rank,R.mipmap.rank_one);
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_rank,R.mipmap.rank_two);
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_rank,R.mipmap.rank_three);
                break;
            default:
                helper.setBackgroundRes(R.id.tv_rank,R.mipmap.rank_more);
                break;
        }
    }

}
