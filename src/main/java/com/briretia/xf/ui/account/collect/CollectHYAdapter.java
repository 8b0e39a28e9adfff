/*
 * Renders collected entries with an icon, title, price and sign-up count. Row views are bound into
 * the adapter's fields on each convert, and a choice mark appears only in edit mode.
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
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.CollectBean;

import java.io.Serializable;
import java.util.List;

public class CollectHYAdapter extends MyBaseQuickAdapter<CollectBean, BaseViewHolder> implements Serializable {

    @BindView(R.id.iv_icon)
    CustomRoundAngleImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    private boolean isCollect;

    /**
     * This constructor leaves isCollect false, so the choice mark stays hidden.
     */
    public CollectHYAdapter(Context context, List<CollectBean> data) {
        super(R.layout.collect_item_hy, data);
    }

    public CollectHYAdapter(Context context, List<CollectBean> data, boolean isCollect) {
        super(R.layout.collect_item_hy, data);
        this.isCollect = isCollect;
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        ButterKnife.bind(this, helper.itemView);
        // mContext is not set in this class; it comes from the base adapter.
        Glides.getInstance().load(mContext, item.getIcon(), ivIcon, R.drawable.default_1_1);
        tvTitle.setText(item.getTitle());
        tvMoney.setText(item.getPrice());
        // e.g. a number of 12 displays 已有12人报名.
        tvSold.setText("已有" + item.getNumber() + "人报名");
        // Reset to hidden on each bind because rows are recycled. It shows again only when
        // isCollect and the inherited isAlter are both true, and is selected when the item id
        // string has been chosen.
        ivChoice.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.iv_choice);
        if (isCollect && isAlter) {
            ivChoice.setVisibility(View.VISIBLE);
            ivChoice.setSelected(isContainCollect("" + item.getId()));
        }
    }
}
