/*
 * Lists SXYLBBean entries in sxy_item rows with a rounded cover image, title, creation time and
 * view count. The adapter's view fields are rebound to each row before they are filled.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.SXYLBBean;

import java.io.Serializable;
import java.util.List;

public class SXYAdapter extends MyBaseQuickAdapter<SXYLBBean, BaseViewHolder> implements Serializable {
    private List<SXYLBBean> mList;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sum)
    TextView tvSum;

    public SXYAdapter(Context context, List<SXYLBBean> list) {
        super(R.layout.sxy_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, SXYLBBean bean) {

        ButterKnife.bind(this, helper.itemView);

        // Corner radius 10 goes to the Glides helper, with default_1_1 as the final drawable
        // argument.
        Glides.getInstance().loadCircularBead(mContext,bean.getIcon()
                ,ivImg,10,R.drawable.default_1_1);

        tvName.setText(bean.getTitle());
        tvTime.setText(bean.getCreateTime());
        // A null or empty view count shows 0浏览. Otherwise the raw string gets the suffix, so "25"
        // becomes 25浏览.
        tvSum.setText(StringUtil.isNullOrEmpty(bean.getViewNum())?"0浏览":bean.getViewNum()+"浏览");
    }
}
