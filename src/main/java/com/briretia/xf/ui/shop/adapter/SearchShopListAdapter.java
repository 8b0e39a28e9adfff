/*
 * Adapter that fills each shop_item_search row from a ShopBean. convert passes the logo URL, the
 * iv_icon view and the default_1_1 drawable to the Glides helper, then writes the name into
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
import com.briretia.xf.ui.shop.bean.ShopBean;

import java.io.Serializable;
import java.util.List;

public class SearchShopListAdapter extends MyBaseQuickAdapter<ShopBean, BaseViewHolder> implements Serializable {
    private List<ShopBean> list;
    private Context mContext;

    public SearchShopListAdapter(Context mContext, List<ShopBean> list) {
        super(R.layout.shop_item_search, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ShopBean itemBean) {


        ImageView iv_icon = viewHolder.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, itemBean.getLogo(), iv_icon, R.drawable.default_1_1);
        // A null or empty name is written as an empty string, so a recycled row does not keep the
        // previous item's text.
        viewHolder.setText(R.id.tv_name, !StringUtil.isNullOrEmpty(itemBean.getName()) ? itemBean.getName() : "");

    }

}
