package com.briretia.xf.ui.common.message.adapter;

import android.content.Context;

import com.briretia.xf.ui.common.message.bean.MessageBean;

import java.util.List;

/**
 * Order messages, in the same row as system messages; a tap on the row opens the order.
 */
public class MessageOrderAdapter extends MessageSystemAdapter {

    public MessageOrderAdapter(Context context, List<MessageBean> list) {
        super(context, list);
    }
}
