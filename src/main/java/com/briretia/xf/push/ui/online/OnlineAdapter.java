/*
 * Binds each OnlineServiceBean to an item_online row, showing its avatar as a circle and its nick
 * name; the list it is given is the data it shows.
 */
package com.briretia.xf.push.ui.online;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

/**
 * Customer-service agents to chat with: round avatar and nick name per row.
 */
public class OnlineAdapter extends MyBaseQuickAdapter<OnlineServiceBean, BaseViewHolder> {

    public OnlineAdapter(Context context, List<OnlineServiceBean> list) {
        super(R.layout.item_online, list);
        // Glides needs mContext when convert loads the avatar, so it has to be set here.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineServiceBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        // placeholder_gray is the image given to Glides to use in place of the avatar.
        Glides.getInstance().loadCircle(mContext, StringUtil.isEmpty(item.getHeader()), ivHeader, R.drawable.placeholder_gray);
        helper.setText(R.id.tv_name, StringUtil.isEmpty(item.getNickName()));
    }
}
