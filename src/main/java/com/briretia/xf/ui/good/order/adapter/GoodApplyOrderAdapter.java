/*
 * Binds the goods rows of a refund request from the good_item_make_order_return layout, loading
 * only each item's image into iv_icon with a 1:1 default placeholder.
 */
package com.briretia.xf.ui.good.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;

import java.util.List;

/**
 * 申请退款商品
 */

public class GoodApplyOrderAdapter extends MyBaseQuickAdapter<OrderGoodBean, BaseViewHolder> {

    public GoodApplyOrderAdapter(Context context, List<OrderGoodBean> data){
        super(R.layout.good_item_make_order_return, data);
        // Fills the inherited mContext so that convert can pass it to the image loader.
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderGoodBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext,item.getImgUrl(),iv_icon,R.drawable.default_1_1);

    }
}
