/*
 * Binds each service property to a good_item_service_ll row, loading its icon and showing its
 * title. The context kept from the constructor is used only for the image load.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.pop.property.PropertyBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品服务列表
 */
public class GoodServiceAdapter extends MyBaseQuickAdapter<PropertyBean, BaseViewHolder> implements Serializable {
    private Context mContext;
    private List<PropertyBean> list;

    public GoodServiceAdapter(Context context, List<PropertyBean> data) {
        super(R.layout.good_item_service_ll,data);
        this.mContext=context;
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean item) {

        ImageView iv_img= helper.getView(R.id.iv_img);
        // Unlike the goods adapters, this load passes no placeholder resource.
        Glides.getInstance().load(mContext, item.getIcon(), iv_img);
        // A null or empty title is shown as an empty string.
        helper.setText(R.id.tv_title,!StringUtil.isNullOrEmpty(item.getTitle())?item.getTitle():"");
    }

}
