/*
 * Quick adapter that draws each PropertyBean into the item layout, putting its title and
 * description into two text views. It keeps the context, the list it displays and the type it is
 * given.
 */
package com.briretia.xf.ui.good.pop.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class PropertyListAdapter extends MyBaseQuickAdapter<PropertyBean, BaseViewHolder> implements Serializable {

    private List<PropertyBean> mList;
    private Context mContext;
    private int type;

    public PropertyListAdapter(Context context, List<PropertyBean> data, int type) {
        super(R.layout.good_pop_item_activity_and_service, data);
        this.mContext = context;
        this.mList = data;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, PropertyBean bean) {
        // Null fields are shown as empty text, so a recycled row never keeps text from an earlier
        // item.
        helper.setText(R.id.tv_name, bean.getTitle() != null ? bean.getTitle() : "");
        helper.setText(R.id.tv_descr, bean.getDescr() != null ? bean.getDescr() : "");
    }
}
