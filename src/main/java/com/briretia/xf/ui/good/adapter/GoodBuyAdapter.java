/*
 * Binds each purchase record to one good_item_buy row: a circular avatar, the buyer's name, the
 * amount and the creation time. The base adapter calls convert once per visible row, and each call
 * reads only the BuyListBean it is given.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.BuyListBean;

import java.io.Serializable;
import java.util.List;

//购买记录
public class GoodBuyAdapter extends MyBaseQuickAdapter<BuyListBean, BaseViewHolder> implements Serializable {
        private Context mContext;
        private List<BuyListBean> list;

    public GoodBuyAdapter(Context context,List<BuyListBean> data) {
        super(R.layout.good_item_buy,data);
        this.mContext=context;
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyListBean item) {

        ImageView icon_iv= helper.getView(R.id.icon_iv);
        // The avatar is requested at 100 by 100, with default_header as the placeholder.
        Glides.getInstance().loadCircle(mContext, item.getUserHeader(), icon_iv,R.drawable.default_header, 100,100);
        // A null or empty user name is replaced by a fixed default label.
        helper.setText(R.id.name_tv,!StringUtil.isNullOrEmpty(item.getUserName())?item.getUserName():"xiangfen用户");
        // getSum must hold a numeric string, because Double.parseDouble throws on null or
        // unparsable text before any formatting happens.
        helper.setText(R.id.money_tv,""+ StringUtil.formatDouble(Double.parseDouble( item.getSum())));
        // DateUtil.showTime gets an empty first argument, and a null or empty creation time leaves
        // the field blank.
        helper.setText(R.id.time_tv,!StringUtil.isNullOrEmpty(item.getCreateTime())?
                DateUtil.showTime("",item.getCreateTime()):"");

    }

}
