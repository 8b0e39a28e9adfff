/*
 * Shows MXLBBean transfers in mx_item rows with the description, time, amount and a direction
 * label. ButterKnife rebinds the shared view fields to each row before they are set.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.MXLBBean;

import java.io.Serializable;
import java.util.List;

public class ZZMXAdapter extends MyBaseQuickAdapter<MXLBBean, BaseViewHolder> implements Serializable {
    private List<MXLBBean> mList;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public ZZMXAdapter(Context context, List<MXLBBean> list) {
        super(R.layout.mx_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MXLBBean bean) {

        ButterKnife.bind(this, helper.itemView);
        tvName.setText(bean.getDescr());
        tvTime.setText(bean.getCreateTime());
        // The amount string is shown exactly as received, with no sign or currency added.
        tvPrice.setText(bean.getMoney());
        // An income type of "1" means inward, giving an accent-colored amount and 余额转入. Every
        // other value, "0" included, gives txt_333333 and 余额转出, and the income type must be
        // non-null.
        tvPrice.setTextColor(bean.getIncomeType().equals("1")? mContext.getResources().getColor(R.color.colorAccent)
                : mContext.getResources().getColor(R.color.txt_333333));
        tvContent.setText(bean.getIncomeType().equals("1")?"余额转入":"余额转出");

    }
}
