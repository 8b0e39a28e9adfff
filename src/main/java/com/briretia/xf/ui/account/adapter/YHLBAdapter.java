/*
 * Lists banks in item_yhlb rows, each with its logo and name. Inside convert, ButterKnife repoints
 * the adapter's ivImage and tvName fields at the row being bound, so they refer to that row only
 * until the next bind.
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
import com.briretia.xf.ui.account.bean.YHLBBean;

import java.io.Serializable;
import java.util.List;

public class YHLBAdapter extends MyBaseQuickAdapter<YHLBBean, BaseViewHolder> implements Serializable {
    private List<YHLBBean> mList;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;

    public YHLBAdapter(Context context, List<YHLBBean> list) {
        super(R.layout.item_yhlb, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, YHLBBean bean) {

        ButterKnife.bind(this, helper.itemView);

        // The logo goes through the Glides helper, with default_header as the final drawable
        // argument.
        Glides.getInstance().load(mContext, bean.getLogo(), ivImage, R.drawable.default_header);
        tvName.setText(bean.getName());
    }
}
