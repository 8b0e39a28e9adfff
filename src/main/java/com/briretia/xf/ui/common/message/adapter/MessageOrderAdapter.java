package com.briretia.xf.ui.common.message.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;

import java.util.List;

/**
 * Order messages, in the same row as system messages: title, text and time, a dot while unread
 * (isRead 0). Taps on the row (msg_tem_lay), which opens the order, and on its delete button
 * (del_tv) go to the OnItemChildClickListener.
 */
public class MessageOrderAdapter extends MyBaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageOrderAdapter(Context context, List<MessageBean> list) {
        super(R.layout.item_message, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_title, StringUtil.isEmpty(item.getName()));
        helper.setText(R.id.tv_content, StringUtil.isEmpty(item.getContent()));
        helper.setText(R.id.tv_time, StringUtil.isEmpty(item.getCreateTime()));
        helper.setGone(R.id.v_unread, item.getIsRead() == 0);
        helper.addOnClickListener(R.id.msg_tem_lay, R.id.del_tv);
    }
}
