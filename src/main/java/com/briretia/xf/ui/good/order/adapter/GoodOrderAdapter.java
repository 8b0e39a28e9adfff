/*
 * Binds each order card in the order list: a status label, the action buttons that status allows,
 * a nested list of the order's goods, and the totals. Button taps are only registered here with
 * addOnClickListener, so the hosting screen handles them through the adapter's item-child click
 * listener and tells them apart by view id. Tapping any goods row in the nested list opens the
 * order detail screen with the whole order bean.
 */
package com.briretia.xf.ui.good.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单
 */

public class GoodOrderAdapter extends MyBaseQuickAdapter<OrderBean, BaseViewHolder> {

    public GoodOrderAdapter(Context context, List<OrderBean> data){
        super(R.layout.good_item_order, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {

        // Registered on every bind so that each recycled card reports these ten buttons. The
        // visibility set below decides which of them are on screen.
        helper.addOnClickListener(R.id.tv_btn_kefu);
        helper.addOnClickListener(R.id.tv_btn_express);
        helper.addOnClickListener(R.id.tv_btn_del);
        helper.addOnClickListener(R.id.tv_btn_again);
        helper.addOnClickListener(R.id.tv_btn_cancel);
        helper.addOnClickListener(R.id.tv_btn_apply_return);
        helper.addOnClickListener(R.id.tv_btn_pay);
        helper.addOnClickListener(R.id.tv_btn_remind);
        helper.addOnClickListener(R.id.tv_btn_confirm_get);
        helper.addOnClickListener(R.id.tv_btn_to_commend);

        // Every button is hidden first, and then the switch shows only the ones that fit the
        // status. A status outside 1–8 matches no case and leaves all buttons hidden.
        helper.setGone(R.id.tv_btn_kefu,false);
        helper.setGone(R.id.tv_btn_express,false);
        helper.setGone(R.id.tv_btn_del,false);
        helper.setGone(R.id.tv_btn_again,false);
        helper.setGone(R.id.tv_btn_cancel,false);
        helper.setGone(R.id.tv_btn_apply_return,false);
        helper.setGone(R.id.tv_btn_pay,false);
        helper.setGone(R.id.tv_btn_remind,false);
        helper.setGone(R.id.tv_btn_confirm_get,false);
        helper.setGone(R.id.tv_btn_to_commend,false);
        helper.setGone(R.id.tv_limit_pay_end,false);


        // For example, status 1 shows cancel and pay, 3 shows customer service and confirm
        // receipt, and 5 to 8 show only delete.
        switch (item.getStatus()){//状态 1待支付 2待发货 3已发货 4待评价 5交易完成 6订单已取消 7已退款 8交易关闭
            case 1:
                helper.setText(R.id.tv_status,"待支付");
                helper.setGone(R.id.tv_btn_cancel,true);
                helper.setGone(R.id.tv_btn_pay,true);

                break;
            case 2:
                helper.setText(R.id.tv_status,"待发货");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.tv_btn_remind,true);
                break;
            case 3:
                helper.setText(R.id.tv_status,"已发货");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.tv_btn_confirm_get,true);
                break;
            case 4:
                helper.setText(R.id.tv_status,"待评价");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.tv_btn_to_commend,true);
                break;
            case 5:
                helper.setText(R.id.tv_status,"交易完成");
                helper.setGone(R.id.tv_btn_del,true);

                break;
            case 6:
                helper.setText(R.id.tv_status,"订单已取消");
                helper.setGone(R.id.tv_btn_del,true);
                break;
            case 7:
                helper.setText(R.id.tv_status,"已退款");
                helper.setGone(R.id.tv_btn_del,true);
                break;
            case 8:
                helper.setText(R.id.tv_status,"交易关闭");
                helper.setGone(R.id.tv_btn_del,true);
                break;
        }
        // The colour is reset to dark grey on every bind. Statuses 1 to 4 then switch to the
        // primary colour.
        helper.setTextColor(R.id.tv_status,Color.parseColor("#333333"));
        if (item.getStatus()<5){
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.colorPrimary));
        }

        RecyclerView recly_view_good = helper.getView(R.id.recly_view_good);
        recly_view_good.setNestedScrollingEnabled(false);
        // A fresh layout manager and child adapter are built on each bind. Nested scrolling is off
        // so that the inner list moves with the outer one instead of scrolling on its own.
        recly_view_good.setLayoutManager(new LinearLayoutManager(mContext));
        // Goods are copied into a new list, so the child adapter does not hold the order bean's
        // own list.
        List<OrderGoodBean> list = new ArrayList<>();
        list.addAll(item.getOrderGoods());
        // positionShow 2 keeps the logistics and after-sales buttons of every goods row hidden.
        GoodMakeOrderAdapter adapter = new GoodMakeOrderAdapter(mContext,list,2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("bean",item);
                UiManager.switcher(mContext,map,OrderGoodDetailActivity.class);

            }
        });

        recly_view_good.setAdapter(adapter);

        helper.setText(R.id.tv_shop_name,item.getShopName());
        helper.setText(R.id.tv_total_number,"共"+item.getTotalNum()+"件，合计：￥");
        // The total is split across two views, both fed the same string form of payMoney:
        // setMoney's result with a trailing "." and then setMoneyPoint's result. For example,
        // payMoney 12.5 sends "12.5" to both helpers.
        helper.setText(R.id.tv_total_money, StringUtil.setMoney(item.getPayMoney()+"")+".");
        helper.setText(R.id.tv_total_money_point,StringUtil.setMoneyPoint(""+item.getPayMoney()));

    }
}
