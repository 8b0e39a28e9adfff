/*
 * Binds goods to good_item rows with an image, a title and two prices. It shows either a cancel
 * icon or an add icon, depending on the type field inherited from MyBaseQuickAdapter. Both icons
 * are registered for child clicks, so the host's listener tells them apart by view id.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class GoodListAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private Context mContext;
    private List<GoodBean> list;

    public GoodListAdapter(Context context, List<GoodBean> data) {
        super(R.layout.good_item,data);
        this.mContext=context;
        this.list=data;
    }

    /**
     * Sets type for this adapter; the two-argument constructor leaves type at whatever value the
     * base class holds.
     */
    public GoodListAdapter(Context context, List<GoodBean> data,int type) {
        super(R.layout.good_item,data);
        this.mContext=context;
        this.list=data;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        helper.addOnClickListener(R.id.iv_cancel_collect);
        helper.addOnClickListener(R.id.iv_add);
        // setGone(id, true) shows a view and false hides it, so every bind starts with add shown
        // and cancel hidden before the type check can swap them.
        helper.setGone(R.id.iv_cancel_collect,false);
        helper.setGone(R.id.iv_add,true);
        // type 为 1 时显示取消按钮，隐藏添加按钮
        if (type ==1){
            helper.setGone(R.id.iv_cancel_collect,true);
            helper.setGone(R.id.iv_add,false);
        }
        ImageView imageView= helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, item.getIcon(), imageView,R.drawable.default_1_1);
        helper.setText(R.id.tv_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");

        // The ""+ turns the double into its Java string form, e.g. 12.5 becomes "12.5", before it
        // is passed to setMoney.
        helper.setText(R.id.tv_money, StringUtil.setMoney(""+item.getMarketMoney()));
        helper.setText(R.id.tv_old_money, StringUtil.setMoney(""+item.getMemberMoney()));

    }
}
