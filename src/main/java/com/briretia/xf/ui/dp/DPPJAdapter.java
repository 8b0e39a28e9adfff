/*
 * Binds each shop review (PJLBBean) to a dppj_item row: a circular avatar, name, time, text and
 * three star ratings. The views are bound to adapter fields on each convert call, so the fields
 * always point at the row currently being filled.
 */
package com.briretia.xf.ui.dp;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.hedgehog.ratingbar.RatingBar;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.PJLBBean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺评价列表适配器
 */

public class DPPJAdapter extends MyBaseQuickAdapter<PJLBBean, BaseViewHolder> implements Serializable {

    /**
     * Same list instance that is passed to the base adapter.
     */
    private List<PJLBBean> mList;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.evaluate_star1)
    RatingBar evaluateStar1;
    @BindView(R.id.evaluate_star2)
    RatingBar evaluateStar2;
    @BindView(R.id.evaluate_star3)
    RatingBar evaluateStar3;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public DPPJAdapter(Context context, List<PJLBBean> data) {
        super(R.layout.dppj_item, data);
        this.mContext = context;
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PJLBBean item) {
        // Rebinding points the fields at this row's views. It must come before the setters, or
        // they would write into the previously bound row.
        ButterKnife.bind(this, helper.itemView);
        Glides.getInstance().loadCircle(mContext, item.getUserHeader(), ivImg, R.drawable.default_header);
        tvName.setText(item.getUserName());
        tvTime.setText(item.getCreateTime());
        tvContent.setText(item.getContent());
        // The three bars show, in order, the description, seller and logistics ratings.
        evaluateStar1.setStar(item.getDescrStar());
        evaluateStar2.setStar(item.getSellerStar());
        evaluateStar3.setStar(item.getLogisticsStar());
    }
}
