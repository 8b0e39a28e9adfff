/*
 * Renders coupon rows from CouponBean items: title, description, expiry line, discount amount, a
 * threshold-and-discount summary and an action label. The constructor's showPosition picks how the
 * action label is chosen: claim state in mode 1, always usable in mode 2, and the coupon's own
 * status in mode 3. Colours and background are reset to the active look on every bind, and only
 * mode 3 can switch them to the grey look.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.CouponBean;

import java.util.List;

public class CouponAdapter  extends MyBaseQuickAdapter<CouponBean, BaseViewHolder> {

    private int showPosition;

    public CouponAdapter(Context context, List<CouponBean> list, int showPosition) {
        super(R.layout.account_coupon_item, list);
        this.mContext = context;
        this.showPosition = showPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Null title or description becomes an empty string so a recycled row does not keep old
        // text.
        helper.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.tv_descr, item.getDescr() != null ? item.getDescr() : "");

        StringBuffer buffer = new StringBuffer();
        buffer.append("有效期至");
        buffer.append(item.getExpireTime() != null ? item.getExpireTime() : "");
        helper.setText(R.id.tv_time, buffer.toString());

        helper.setText(R.id.tv_cut, StringUtil.double2String(item.getCutMoney(), 2));

        // Both amounts go through double2String with 2 as the digit argument, and the summary
        // reads 满, limit, 减, cut in that order.
        StringBuffer buffer1 = new StringBuffer();
        buffer1.append("满");
        buffer1.append(StringUtil.double2String(item.getLimitMoney(), 2));
        buffer1.append("减");
        buffer1.append(StringUtil.double2String(item.getCutMoney(), 2));
        helper.setText(R.id.tv_limit_and_cut, buffer1.toString());

        // Reset to the active style before the switch; without it a row recycled from a used or
        // expired coupon would stay grey.
        helper.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
        helper.setTextColor(R.id.tv_to_buy, mContext.getResources().getColor(R.color.colorPrimary));
        helper.setBackgroundRes(R.id.ll_coupon_bg, R.mipmap.coupon_bg);

        switch (showPosition){
            case 1://优惠券领取
                // isTake 0 means not yet claimed; any other value shows the claimed label.
                if (item.getIsTake() == 0){
                    helper.setText(R.id.tv_to_buy, "立即领取");
                }else{
                    helper.setText(R.id.tv_to_buy, "已领取");
                }
                break;
            case 2://优惠券使用
                helper.setText(R.id.tv_to_buy, "立即使用");

                break;
            case 3://按状态显示
                switch (item.getStatus()){
                    case 1://未使用
                        helper.setText(R.id.tv_to_buy, "立即使用");

                        break;
                    case 2://已使用
                        helper.setText(R.id.tv_to_buy, "已使用");

                        break;
                    case 3://已过期
                        helper.setText(R.id.tv_to_buy, "已过期");

                        break;
                }
                // Any status other than 1, including values outside 1..3, gets the grey title,
                // grey action text and grey background.
                if(item.getStatus() != 1){
                    helper.setTextColor(R.id.tv_title, Color.parseColor("#666666"));
                    helper.setTextColor(R.id.tv_to_buy, Color.parseColor("#B3B3B3"));
                    helper.setBackgroundRes(R.id.ll_coupon_bg, R.mipmap.coupon_bg_gray);
                }

                break;
            // Other modes set no action text, leaving tv_to_buy as inflated or recycled.
            default:

                break;
        }
    }



}
