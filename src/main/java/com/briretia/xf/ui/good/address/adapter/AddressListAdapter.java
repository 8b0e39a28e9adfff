/*
 * Binds one saved address per row of the address list layout: detail text, a region line, name
 * with phone, and a default marker selected only when isDef is 1. Clicks on the marker, delete and
 * edit views are registered as child clicks, so the adapter's item-child listener receives them.
 * Type 1, set only by the three-argument constructor, strips delete and the default block from
 * each row.
 */
package com.briretia.xf.ui.good.address.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.address.AddressBean;

import java.io.Serializable;
import java.util.List;

public class AddressListAdapter extends MyBaseQuickAdapter<AddressBean, BaseViewHolder> implements Serializable {
    private List<AddressBean> mList;// 地址列表数据
    private Context mContext;
    private int type;

    public AddressListAdapter(Context context, List<AddressBean> data) {
        super(R.layout.address_list_item, data);
        mContext = context;
        mList = data;
    }

    public AddressListAdapter(Context context, List<AddressBean> data,int type) {
        super(R.layout.address_list_item, data);
        mContext = context;
        mList = data;
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean item) {

        ImageView isDef = holder.getView(R.id.iv_default);
        holder.addOnClickListener(R.id.iv_default);
        holder.addOnClickListener(R.id.btn_del);
        holder.addOnClickListener(R.id.btn_edit);

        // Null or empty parts become empty strings, so the text never reads "null".
        String address = !StringUtil.isNullOrEmpty(item.getDetailAddress()) ? item.getDetailAddress() : "";
        holder.setText(R.id.address_item_content, address);


        // Region parts are joined with no separator. For example, Zhejiang, Hangzhou and Xihu give
        // ZhejiangHangzhouXihu.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getProvinceName()) ? item.getProvinceName() : "");
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getCityName()) ? item.getCityName() : "");
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getAreaName()) ? item.getAreaName() : "");
        holder.setText(R.id.address_item_title, strBuffer.toString());

        String name = !StringUtil.isNullOrEmpty(item.getName()) ? item.getName() : "";
        String phone = !StringUtil.isNullOrEmpty(item.getPhone()) ? item.getPhone() : "";
        if(type==1){
            // setGone with false removes the delete button from the layout. setVisible with false
            // only makes the default block invisible, so that block keeps its space.
            holder.setGone(R.id.btn_del,false);
            holder.setVisible(R.id.rl_default,false);
        }
        holder.setText(R.id.address_item_name, name+"  "+phone);

        if (item.getIsDef() == 1) {
            isDef.setSelected(true);
        } else {
            isDef.setSelected(false);
        }


    }

}
