/*
 * Binds each GoodBean into a row of the collect_item_sj layout: image, title, two formatted prices
 * and a selection marker. ButterKnife rebinds the adapter's view fields to the current row on
 * every convert call, so those fields refer to the row being filled. The marker is shown only when
 * the constructor's isCollect flag and the inherited isAlter flag are both true. Its selected
 * state comes from the inherited isContainCollect check on the item id.
 */
package com.briretia.xf.ui.account.collect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.io.Serializable;
import java.util.List;

public class CollectSJAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {

    private Context mContext;

    private List<GoodBean> list;

    @BindView(R.id.iv_icon)
    CustomRoundAngleImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;

    private boolean isCollect;

    private int displayWidth;

    public CollectSJAdapter(Context context, List<GoodBean> data) {
        super(R.layout.collect_item_sj, data);
        // Half of the screen width after removing 32dp. For example, a 1080 px screen where 32dp
        // converts to 96 px gives (1080 - 96) / 2 = 492 px.
        displayWidth =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 32)) / 2;
        mContext = context;
        list = data;
    }

    /**
     * Same as the two-argument constructor but also sets isCollect, which the other constructor
     * leaves false, so that form never shows the marker.
     */
    public CollectSJAdapter(Context context, List<GoodBean> data , boolean isCollect) {
        super(R.layout.collect_item_sj, data);
        displayWidth =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 32)) / 2;
        mContext = context;
        list = data;
        this.isCollect = isCollect;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        // Must run before ivIcon and ivChoice are used below, since it points those fields at this
        // row's views.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.iv_choice);
        Glides.getInstance().load(mContext, item.getIcon(), ivIcon, R.drawable.default_1_1);
        helper.setText(R.id.tv_title, !StringUtil.isNullOrEmpty(item.getTitle()) ? item.getTitle() : "");
        helper.setText(R.id.tv_money, StringUtil.formatDouble(item.getMarketMoney())); //市场价
        helper.setText(R.id.tv_old_money, "" + StringUtil.formatDouble(item.getMemberMoney()));  //会员价


        // Reset to hidden first because row views are reused; without it a marker shown for an
        // earlier item could stay visible on this one.
        ivChoice.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.iv_choice);
        if (isCollect && isAlter) {
            ivChoice.setVisibility(View.VISIBLE);
            ivChoice.setSelected(isContainCollect("" + item.getId()));
        }
    }
}
