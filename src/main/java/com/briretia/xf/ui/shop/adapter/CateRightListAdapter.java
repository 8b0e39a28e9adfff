/*
 * Adapter that fills each shop_item_cate row from an FLLBBean. convert passes the bean's icon URL,
 * the iv_icon view and the default_1_1 drawable to the Glides helper, then writes the name into
 * tv_name.
 */
package com.briretia.xf.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.FLLBBean;

import java.io.Serializable;
import java.util.List;

public class CateRightListAdapter extends MyBaseQuickAdapter<FLLBBean, BaseViewHolder> implements Serializable {
    private List<FLLBBean> list;
    private Context mContext;

    public CateRightListAdapter(Context mContext, List<FLLBBean> list) {
        super(R.layout.shop_item_cate, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FLLBBean itemBean) {


        ImageView iv_icon = viewHolder.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, itemBean.getIcon(), iv_icon, R.drawable.default_1_1);
        // A null or empty name is written as an empty string, so a recycled row does not keep the
        // previous item's text.
        viewHolder.setText(R.id.tv_name, !StringUtil.isNullOrEmpty(itemBean.getName()) ? itemBean.getName() : "");

    }

}
