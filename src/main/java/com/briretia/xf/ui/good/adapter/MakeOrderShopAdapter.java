/*
 * Binds each shop part of a pre-submitted order to one row: the shop name, a freight line, and the
 * subtotal taken from pay. On each bind the shop's GoodBean list is turned into new OrderGoodBean
 * lines. These go to a new GoodMakeOrderAdapter in the row's nested RecyclerView, so a recycled
 * row never keeps the lines of the shop it showed before.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.SubmitDetailsBean;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of an order being confirmed (GOOD_ORDER_PRE details): name, its goods through
 * GoodMakeOrderAdapter, freight and the shop's amount.
 */
public class MakeOrderShopAdapter extends MyBaseQuickAdapter<SubmitDetailsBean, BaseViewHolder> {

    public MakeOrderShopAdapter(Context context, List<SubmitDetailsBean> data) {
        // The row layout is fixed here. The Context is kept in mContext because the nested list's
        // layout manager and adapter need it.
        super(R.layout.good_item_make_order_shop, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitDetailsBean item) {
        helper.setText(R.id.tv_shop_name, StringUtil.isEmpty(item.getShopName()));
        // Only a freight above zero shows an amount. For example, 12.5 is shown as an amount
        // formatted by formatDouble, while 0 or a negative value shows the free-shipping text.
        helper.setText(R.id.tv_shop_freight, item.getFreight() > 0 ? "运费：￥" + StringUtil.formatDouble(item.getFreight()) : "运费：包邮");
        helper.setText(R.id.tv_shop_money, "小计：￥" + StringUtil.formatDouble(item.getPay()));

        // The goods rows show as order lines without buttons (positionShow 1).
        List<OrderGoodBean> goods = new ArrayList<>();
        if (item.getGoods() != null) {
            for (GoodBean good : item.getGoods()) {
                OrderGoodBean line = new OrderGoodBean();
                // goodId is used when it is positive. A GoodBean whose goodId is 0 falls back to
                // its own id.
                line.setGoodId(good.getGoodId() > 0 ? good.getGoodId() : good.getId());
                line.setName(good.getTitle());
                // The first image is preferred, and a null or empty one falls back to the icon.
                line.setImgUrl(!StringUtil.isNullOrEmpty(good.getFirstImage()) ? good.getFirstImage() : good.getIcon());
                line.setPropertyNames(good.getPropertyName());
                line.setPrice(good.getPrice());
                // OrderGoodBean keeps the count as a String, so the int 3 becomes "3".
                line.setNum("" + good.getNum());
                line.setIsReturn("0");
                goods.add(line);
            }
        }
        RecyclerView reclyViewGood = helper.getView(R.id.recly_view_good);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        reclyViewGood.setNestedScrollingEnabled(false);
        reclyViewGood.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is built on every bind rather than updating the one already attached.
        reclyViewGood.setAdapter(new GoodMakeOrderAdapter(mContext, goods, 1));
    }
}
