/*
 * Fills each row of the collect_item_sp layout from a GoodBean and repeats CollectSJAdapter's
 * selection-marker logic, differing in how it loads the image and formats prices. Each price
 * double is turned into a string by concatenation and then passed through StringUtil.money. The
 * image goes into the row's iv_icon, fetched from the holder rather than from the bound field.
 * Clicks on both iv_cancel_collect and iv_choice are registered as child clicks on the row.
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

public class CollectSPAdapter extends MyBaseQuickAdapter<GoodBean, BaseViewHolder> implements Serializable {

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
    @BindView(R.id.iv_choice)
    ImageView ivChoice;

    private boolean isCollect;

    private int displayWidth;

    public CollectSPAdapter(Context context, List<GoodBean> data) {
        super(R.layout.collect_item_sp, data);
        displayWidth =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 32)) / 2;
        mContext = context;
        list = data;
    }

    public CollectSPAdapter(Context context, List<GoodBean> data,  boolean isCollect) {
        super(R.layout.collect_item_sp, data);
        displayWidth =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 32)) / 2;
        mContext = context;
        list = data;
        this.isCollect = isCollect;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        // Must run before ivChoice is used below, since it points that field at this row's view.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.iv_cancel_collect);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glides.getInstance().load(mContext, item.getIcon(), iv_icon, R.drawable.default_1_1);
        helper.setText(R.id.tv_title, !StringUtil.isNullOrEmpty(item.getTitle()) ? item.getTitle() : "");
        // A double such as 12.5 becomes the string "12.5" before formatting; the title above falls
        // back to an empty string when it is null or empty.
        helper.setText(R.id.tv_money, StringUtil.money(""+item.getMarketMoney()));   //市场价
        helper.setText(R.id.tv_old_money, "" + StringUtil.money(""+item.getMemberMoney()));  //会员价

        // Hidden unless both isCollect and the inherited isAlter are true; the reset matters
        // because rows are reused.
        ivChoice.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.iv_choice);
        if (isCollect && isAlter) {
            ivChoice.setVisibility(View.VISIBLE);
            ivChoice.setSelected(isContainCollect("" + item.getId()));
        }
    }
}
