/*
 * Binds goods in a category into list rows that show an icon, a title, a struck-through old price
 * and cart controls. A full bind runs convert, which registers clicks for the add-to-cart, minus
 * and plus buttons, loads the image, fills the text and then calls setCartData. A partial refresh
 * whose first payload is "cart" reruns only setCartData, so a changed cart count updates the row
 * without reloading its image.
 */
package com.briretia.xf.ui.good.cate;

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
 * 分类下商品列表
 */

public class CateGoodListAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private List<GoodBean> list;
    private Context mContext;
    private int displayWidth;//图片宽度
    public CateGoodListAdapter(Context context , List<GoodBean> data) {
        super(R.layout.good_item_in_cate, data);
        this.displayWidth = ScreenUtil.getScreenWidth(context)/2 -1;
        this.mContext = context;
        this.list = data;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // With no payload, the base class does a full bind, which ends in convert.
        if (payloads == null || payloads.size()<=0){
            super.onBindViewHolder(helper, position, payloads);
        }else {
            String pay = (String) payloads.get(0);
            GoodBean item = mData.get(position);
            // Any other payload string matches no case and leaves the row as it was.
            switch (pay) {
                case "cart":
                    setCartData(helper,item);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodBean item) {
        holder.addOnClickListener(R.id.tv_add_cart);
        holder.addOnClickListener(R.id.btn_less_goods);
        holder.addOnClickListener(R.id.btn_add_goods);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);

        Glides.getInstance().load(mContext, item.getIcon(), imageView,R.drawable.default_1_1);

        holder.setText(R.id.tv_title , !StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
        TextView tv_old_price = (TextView) holder.getView(R.id.tv_old_price);
        // These flags replace the paint's existing flags with anti-aliasing plus a line through
        // the old price.
        tv_old_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        setCartData(holder,item);


    }
    /**
     * Both controls are hidden first so that only one ends up shown. A count of 0 shows just the
     * add-to-cart button, while a count of 3 shows just the number box reading "3".
     */
    private void setCartData(BaseViewHolder holder,GoodBean item){
        holder.setGone(R.id.tv_add_cart , false);
        holder.setGone(R.id.ll_number, false);
        holder.setText(R.id.et_goods_sum , item.getCartsNum()+"");
        if (item.getCartsNum()>0){
            holder.setGone(R.id.ll_number, true);
        }else{
            holder.setGone(R.id.tv_add_cart, true);
        }
    }
}
