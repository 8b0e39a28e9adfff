/*
 * Popup variant of the address row binder. It shows the same detail and region text and marks the
 * row whose id equals the chosen id. While binding, it also records where that id sits in the
 * data, so the popup's confirm button can read the position. Only the marker registers a child
 * click; row selection comes from the item click listener that the popup sets.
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

public class AddressListPopAdapter extends MyBaseQuickAdapter<AddressBean, BaseViewHolder> implements Serializable {
    private List<AddressBean> mList;// 地址列表数据
    private Context mContext;
    private int type;

    /**
     * The two-argument form uses the popup row layout, while the three-argument form uses the
     * plain list layout instead.
     */
    public AddressListPopAdapter(Context context, List<AddressBean> data) {
        super(R.layout.address_list_item_in_pop, data);
        mContext = context;
        mList = data;
    }

    public AddressListPopAdapter(Context context, List<AddressBean> data,int type) {
        super(R.layout.address_list_item, data);
        mContext = context;
        mList = data;
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean item) {

        ImageView isDef = holder.getView(R.id.iv_default);
        holder.addOnClickListener(R.id.iv_default);

        String address = !StringUtil.isNullOrEmpty(item.getDetailAddress()) ? item.getDetailAddress() : "";
        holder.setText(R.id.address_item_content, address);


        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getProvinceName()) ? item.getProvinceName() : "");
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getCityName()) ? item.getCityName() : "");
        strBuffer.append(!StringUtil.isNullOrEmpty(item.getAreaName()) ? item.getAreaName() : "");
        holder.setText(R.id.address_item_title, strBuffer.toString());

        // Ids are compared with ==. The position of the matching row in the data is recorded
        // whenever any row is bound, whether or not the matching row itself is on screen.
        if (chooseId==item.getId()) {
            isDef.setSelected(true);
        } else {
            isDef.setSelected(false);
        }
        List<AddressBean> rows = getData();
        // The scan stops at the first matching id, so with ids [3, 7, 9] and chosen id 7 the
        // position becomes 1. When no row matches, the recorded position is left as it was.
        for (int i = 0; i < rows.size(); i++) {
            if (chooseId==rows.get(i).getId()) {
                setPostion(i);
                break;
            }
        }


    }

}
