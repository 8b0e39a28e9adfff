/*
 * Shows GoodBean products in collect_item_sj rows with a rounded icon, title, two formatted prices
 * and a sold count. The adapter's view fields are rebound to each row before they are set.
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
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.io.Serializable;
import java.util.List;

public class TJHSAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {
    private List<GoodBean> mList;

    @BindView(R.id.iv_icon)
    CustomRoundAngleImageView ivIcon;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_sold)
    TextView tvSold;

    public TJHSAdapter(Context context, List<GoodBean> list) {
        super(R.layout.collect_item_sj, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean bean) {

        ButterKnife.bind(this, helper.itemView);
        // Registering iv_choice here makes its taps reach the listener set on this adapter with
        // setOnItemChildClickListener, rather than being handled in this class.
        helper.addOnClickListener(R.id.iv_choice);

        Glides.getInstance().loadCircularBead(mContext,bean.getIcon(),ivIcon,10,R.drawable.default_1_1);

        // A null or empty title becomes an empty string, which also clears any text left over from
        // a recycled row.
        tvTitle.setText(!StringUtil.isNullOrEmpty(bean.getTitle()) ? bean.getTitle() : "");
        // tvMoney gets the market price and tvOldMoney the member price, each passed through
        // StringUtil.formatDouble. Concatenating with "" only turns the second result into a
        // String.
        tvMoney.setText(StringUtil.formatDouble(bean.getMarketMoney()));
        tvOldMoney.setText("" + StringUtil.formatDouble(bean.getMemberMoney()));
        // The sold count follows the 已售: prefix as-is.
        tvSold.setText("已售:" + bean.getSold());
    }


}
