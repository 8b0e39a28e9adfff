package com.briretia.xf.ui.common.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;

import java.util.List;

/**
 * Comment messages: the commenter's round avatar and name, the text and the time, a dot while
 * unread (isRead 0). type is the message category the list shows. Taps on the row (msg_tem_lay)
 * and on its delete button (del_tv) go to the OnItemChildClickListener.
 */
public class MessageCommentAdapter extends MyBaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageCommentAdapter(Context context, List<MessageBean> list, int type) {
        super(R.layout.item_message_comment, list);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        Glides.getInstance().loadCircle(mContext, StringUtil.isEmpty(item.getUserHeader()), ivHeader, R.drawable.placeholder_gray);
        helper.setText(R.id.tv_name, StringUtil.isEmpty(item.getName()));
        helper.setText(R.id.tv_content, StringUtil.isEmpty(item.getContent()));
        helper.setText(R.id.tv_time, StringUtil.isEmpty(item.getCreateTime()));
        helper.setGone(R.id.v_unread, item.getIsRead() == 0);
        helper.addOnClickListener(R.id.msg_tem_lay, R.id.del_tv);
    }
}
