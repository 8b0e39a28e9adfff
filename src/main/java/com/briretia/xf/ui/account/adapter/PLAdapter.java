/*
 * Shows one message per pl_item row with the sender name, the message text and a round avatar.
 * ButterKnife rebinds the adapter's own view fields to each row inside convert, so those fields
 * hold meaning only during that call.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

public class PLAdapter extends MyBaseQuickAdapter<MessageBean, BaseViewHolder> implements Serializable {
    private List<MessageBean> mList;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public PLAdapter(Context context, List<MessageBean> list) {
        super(R.layout.pl_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean bean) {

        ButterKnife.bind(this, helper.itemView);
        tvName.setText(bean.getName());
        tvContent.setText(bean.getContent());

        // The avatar is loaded after the texts through the Glides helper's circle loader, with
        // default_header passed as its final drawable argument.
        Glides.getInstance().loadCircle(mContext, bean.getUserHeader(), ivImg, R.drawable.default_header);
    }
}
