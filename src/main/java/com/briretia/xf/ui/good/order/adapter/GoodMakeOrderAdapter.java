/*
 * Binds one goods row inside an order or refund card: image, name, spec, price, quantity, a limit
 * badge, a logistics button and an after-sales button. Each bind resets every toggled view first
 * because rows are recycled. The two buttons only appear when the adapter-wide status is 3 or 4
 * and positionShow is 3. The order and refund adapters in this document create it with 2 and 4, so
 * for them both buttons stay hidden unless those setters are called.
 */
package com.briretia.xf.ui.good.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.order.LogisticsActivity;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;
import com.briretia.xf.ui.good.order.returns.ReturnApplyActivity;
import com.briretia.xf.utils.StringSubUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单
 */

public class GoodMakeOrderAdapter extends MyBaseQuickAdapter<OrderGoodBean, BaseViewHolder> {

    public GoodMakeOrderAdapter(Context context, List<OrderGoodBean> data,int positionShow){
        super(R.layout.good_item_make_order, data);
        mContext = context;
        this.positionShow=positionShow;
    }


    /**
     * Adapter-wide order status, 1 by default. Together with positionShow it decides whether the
     * logistics and after-sales buttons show.
     */
    int status=1;
    int positionShow;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPositionShow(int positionShow) {
        this.positionShow = positionShow;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderGoodBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext,item.getImgUrl(),iv_icon,R.drawable.default_1_1);

        helper.setText(R.id.tv_name,item.getName()!=null?item.getName():"");
        helper.setText(R.id.tv_stand,item.getPropertyNames()!=null?"规格："+item.getPropertyNames():"");
        helper.setText(R.id.tv_money, StringUtil.formatDouble(item.getPrice()));
        // Price is shown in two pieces, both derived from it: StringUtil.formatDouble's result and
        // setMoneyPoint's result taken from its string form.
        helper.setText(R.id.tv_money_point,StringUtil.setMoneyPoint(""+item.getPrice()));
        helper.setText(R.id.tv_number_two,"×"+item.getNum());
        helper.setText(R.id.tv_number,"×"+item.getNum());

        // Defaults for a recycled row: only the tv_number quantity is visible, and both buttons
        // stay hidden until the status check below.
        helper.setGone(R.id.tv_number_two,false);
        helper.setGone(R.id.tv_number,true);
        helper.setGone(R.id.tv_btn,false);
        helper.setGone(R.id.tv_btn_status,false);

        TextView tv_name = helper.getView(R.id.tv_name);

        // Limited items show the iv_limit badge and pass 62 instead of 0 to StringSubUtil.suoJin
        // for the name text.
        if (item.getIsLimit() == 1){
            helper.setGone(R.id.iv_limit,true);
            StringSubUtil.suoJin(mContext,tv_name,item.getName()!=null?item.getName():"",62);
        }else {
            helper.setGone(R.id.iv_limit,false);
            StringSubUtil.suoJin(mContext,tv_name,item.getName()!=null?item.getName():"",0);
        }

        helper.setOnClickListener(R.id.tv_btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isReturn "0" opens the application screen with the item and type 2. Any other
                // value opens the after-sales detail, keyed by returnOrderId turned into a string.
                if (item.getIsReturn().equals("0")) {
                    //申请售后
                    Map map = new HashMap();
                    map.put("bean",item);
                    map.put("type",2);
                    UiManager.switcher(mContext,map, ReturnApplyActivity.class);

                }else {
                    //跳转 售后详情
                    Map map = new HashMap();
                    map.put("id",""+item.getReturnOrderId());
                    UiManager.switcher(mContext,map, OrderGoodReturnDetailActivity.class);
                }

            }
        });

        helper.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("id",item.getLogisticsCode());
                map.put("name",item.getLogisticsCompany());
                UiManager.switcher(mContext,map,LogisticsActivity.class);

            }
        });

        if ((getStatus() == 3||getStatus()==4)&&positionShow==3){//待收货
        helper.setGone(R.id.tv_btn,true);
        helper.setText(R.id.tv_btn,"查看物流");
        helper.setGone(R.id.tv_number,true);

            // Labels are indexed by the item's own after-sales status, so status 2 shows the third
            // label. Status 0 hides the button, and items with isReturn other than "1" always get
            // label 0.
            String[] strings={"申请售后","待商家同意","商家已同意","待商家确认收货","退款成功","退款失败","退款退货成功","退款退货失败","取消退款"};
            if(item.getIsReturn().equals("1")){
                if(item.getStatus()==0){
                    helper.setGone(R.id.tv_btn_status,false);
                }else{
                    helper.setText(R.id.tv_btn_status,strings[item.getStatus()]);
                    helper.setGone(R.id.tv_btn_status,true);
                }
            }else{
                helper.setText(R.id.tv_btn_status,strings[0]);
                helper.setGone(R.id.tv_btn_status,true);
            }
        }

    }
}
