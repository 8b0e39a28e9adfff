/*
 * Binds each refund record in the refund list: a status label, the action buttons allowed for that
 * status, the shop name, a nested list of returned goods, and the refund total. As in the order
 * list, button taps are only registered here and are handled by the host through the item-child
 * click listener, by view id. Tapping a goods row opens the refund detail screen with the whole
 * refund record.
 */
package com.briretia.xf.ui.good.order.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.bean.ReturnDetailBean;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单 退货订单
 */

public class GoodOrderReturnAdapter extends MyBaseQuickAdapter<ReturnDetailBean, BaseViewHolder> {

    public GoodOrderReturnAdapter(Context context, List<ReturnDetailBean> data){
        super(R.layout.good_item_order_return, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReturnDetailBean item) {

        helper.addOnClickListener(R.id.tv_btn_kefu);
        helper.addOnClickListener(R.id.tv_btn_express_input);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_btn_del);

        // Everything starts hidden, including the ll_btn bar. Each status case from 1 to 8 shows
        // the bar again along with its buttons, so any other status leaves the bar hidden.
        helper.setGone(R.id.ll_btn,false);
        helper.setGone(R.id.tv_btn_kefu,false);
        helper.setGone(R.id.tv_cancel,false);
        helper.setGone(R.id.tv_btn_del,false);
        helper.setGone(R.id.tv_btn_express_input,false);

        // The case order differs from the numeric order, which has no effect. Statuses 1–4 and 6
        // keep customer service, 1 adds cancel and 2 adds the express input button, while 5, 7 and
        // 8 offer only delete.
        switch(item.getStatus()){//1待商家同意 2商家已同意 3待商家确认收货 4退款成功 5退款失败 6退款退货成功 7退款退货失败 8取消退款
            case 1:
                helper.setText(R.id.tv_status,"待商家同意");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.tv_cancel,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 2:
                helper.setText(R.id.tv_status,"商家已同意");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.tv_btn_express_input,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 3:
                helper.setText(R.id.tv_status,"待商家确认收货");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 4:
                helper.setText(R.id.tv_status,"退款成功");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 6:
                helper.setText(R.id.tv_status,"退款退货成功");
                helper.setGone(R.id.tv_btn_kefu,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 5:
                helper.setText(R.id.tv_status,"退款失败");
                helper.setGone(R.id.tv_btn_del,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 7:
                helper.setText(R.id.tv_status,"退款退货失败");
                helper.setGone(R.id.tv_btn_del,true);
                helper.setGone(R.id.ll_btn,true);
                break;
            case 8:
                helper.setText(R.id.tv_status,"取消退款");
                helper.setGone(R.id.tv_btn_del,true);
                helper.setGone(R.id.ll_btn,true);
                break;
        }


        // tv_order_code shows the shop name of the first goods entry.
        if (item.getOrderGoodsList()!=null){
            helper.setText(R.id.tv_order_code,item.getOrderGoodsList().get(0).getShopName());
        }

        RecyclerView recly_view_good = helper.getView(R.id.recly_view_good);
        recly_view_good.setNestedScrollingEnabled(false);
        recly_view_good.setLayoutManager(new LinearLayoutManager(mContext));
        List<OrderGoodBean> list = new ArrayList<>();
        // With no goods list, the nested list is empty and the count and total views are not set
        // in this bind.
        if (item.getOrderGoodsList()!=null){
            list.addAll(item.getOrderGoodsList());
            helper.setText(R.id.tv_total_number,"共"+item.getTotalNum()+"件，合计：");
            // Money uses the same two-part split as the order list: setMoney's result plus "." and
            // then setMoneyPoint's result, both taken from the string form of money.
            helper.setText(R.id.tv_total_money,StringUtil.setMoney(""+item.getMoney())+".");
            helper.setText(R.id.tv_total_money_point,StringUtil.setMoneyPoint(""+item.getMoney()));
        }
        // positionShow 4 keeps the per-row logistics and after-sales buttons hidden.
        GoodMakeOrderAdapter adapter = new GoodMakeOrderAdapter(mContext,list,4);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,Object> map = new HashMap<String,Object>();
                // The after-sales button in a goods row passes only an id, but this passes the
                // whole refund record under "bean".
                map.put("bean",item);
                UiManager.switcher(mContext,map, OrderGoodReturnDetailActivity.class);

            }
        });
        recly_view_good.setAdapter(adapter);

    }
}
