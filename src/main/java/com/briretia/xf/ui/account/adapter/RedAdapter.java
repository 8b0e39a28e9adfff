/*
 * Renders each red_item row from an HBLBBean. The cash amount and time are always shown, while the
 * status decides the icon and where the description goes.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.HBLBBean;

import java.io.Serializable;
import java.util.List;

public class RedAdapter extends MyBaseQuickAdapter<HBLBBean, BaseViewHolder> implements Serializable {
    private List<HBLBBean> mList;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    public RedAdapter(Context context, List<HBLBBean> list) {
        super(R.layout.red_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, HBLBBean bean) {

        ButterKnife.bind(this, helper.itemView);

        // For money "5" this reads 获得5元现金余额, and the time line gets a 时间: prefix.
        tvContent.setText("获得" + bean.getMoney() + "元现金余额");
        tvTime.setText("时间: " + bean.getCreateTime());

        // Status "3" puts the description in tvName, uses icon_red_hb1 and hides ll_content. Any
        // other status moves it to tvTitle, shows ll_content and uses icon_red_hb2. Each branch
        // blanks the other text view, because recycled rows would otherwise keep the previous
        // item's text. Status must be non-null.
        if (bean.getStatus().equals("3")) {
            helper.setGone(R.id.ll_content, false);
            ivImg.setBackgroundResource(R.mipmap.icon_red_hb1);
            tvName.setText(bean.getDescr());
            tvTitle.setText("");
        } else {
            tvName.setText("");
            tvTitle.setText(bean.getDescr());
            helper.setGone(R.id.ll_content, true);
            ivImg.setBackgroundResource(R.mipmap.icon_red_hb2);
        }
    }
}
