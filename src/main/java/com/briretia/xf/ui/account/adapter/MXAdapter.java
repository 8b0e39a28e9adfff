/*
 * Binds one ledger entry per row of the mx_item layout: a type label, creation time, amount and
 * description. Each convert call first points the shared view fields at the current row through
 * ButterKnife and then fills them, so those fields refer to the row being bound only until the
 * next bind.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.MXLBBean;

import java.io.Serializable;
import java.util.List;

public class MXAdapter extends MyBaseQuickAdapter<MXLBBean, BaseViewHolder> implements Serializable {
    private List<MXLBBean> mList;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public MXAdapter(Context context, List<MXLBBean> list) {
        super(R.layout.mx_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MXLBBean bean) {

        ButterKnife.bind(this, helper.itemView);

        // Labels are indexed by the entry's numeric type, so type "1" shows strings[1], 充值. The
        // type must be a decimal string from 0 to strings.length - 1, or valueOf or the array
        // index throws.
        String[] strings={"","充值","现金转赠扣除","现金转赠增加","奖金转赠扣除","奖金转赠增加","消费券转赠扣除",
                "消费券转赠增加","现金支付扣除","奖金支付扣除","消费券支付扣除","申请提现扣除现金","提现成功扣除现金",
        "确认收货店铺到账","现金退款到账","奖金退款到账","消费退款到账","直推奖","省级级差","省级平级1","省级平级2",
                "市级级差","市级平级1","市级平级2", "县级级差","县级平级1","县级平级2", "招商总监奖","享粉社区中心级别奖","享粉社区中心平级奖",
        "享粉运营中心级别奖","享粉运营中心平级奖","享粉分公司级别奖","享粉分公司平级奖","系统管理级别奖","系统管理平级奖",
        "共享共赢分销","互帮互助分销","互惠互利分销","全国分红分销","企业成长分红分销","股东分销","董事长分销",
        "总经理分销","总裁分销","副总裁分销","运营总监分销","商学院分销","金牌讲师分销","优秀员工分销",
        "技术分销","顾问分销","战略伙伴分销",};

        tvName.setText(strings[Integer.valueOf(bean.getType())]);
        tvTime.setText(bean.getCreateTime());
        tvPrice.setText(bean.getMoney());
        // An income type of exactly "1" colors the amount with colorAccent. Any other value, "0"
        // included, uses txt_333333, and the income type must be non-null.
        tvPrice.setTextColor(bean.getIncomeType().equals("1")? mContext.getResources().getColor(R.color.colorAccent)
                : mContext.getResources().getColor(R.color.txt_333333));
        tvContent.setText(bean.getDescr());

        Logger.d(strings.length);

    }
}
