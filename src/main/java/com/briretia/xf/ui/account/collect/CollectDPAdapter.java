/*
 * Renders shop entries in the collection list: a logo, the name, three score values in one text
 * line, and a choice mark shown only in edit mode. ButterKnife binds the row's views into this
 * adapter's fields on every convert call, so those fields point at the most recently bound row.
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
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.DPLBBean;

import java.io.Serializable;
import java.util.List;

public class CollectDPAdapter extends MyBaseQuickAdapter<DPLBBean, BaseViewHolder> implements Serializable {

    @BindView(R.id.iv_icon)
    CustomRoundAngleImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    private List<DPLBBean> list;
    private boolean isCollect;
    private Context mContext;
    private int displayWidth;

    /**
     * The two constructors differ only in isCollect. This one leaves it false, so the choice mark
     * never shows.
     */
    public CollectDPAdapter(Context context, List<DPLBBean> data) {
        super(R.layout.collect_item_dp, data);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        displayWidth = (screenWidth - ScreenUtil.dp2px(context, 16 + 16)) / 2;
        mContext = context;
        list = data;
    }

    public CollectDPAdapter(Context context, List<DPLBBean> data, boolean isCollect) {
        super(R.layout.collect_item_dp, data);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        displayWidth = (screenWidth - ScreenUtil.dp2px(context, 16 + 16)) / 2;
        mContext = context;
        list = data;
        this.isCollect = isCollect;
    }


    @Override
    protected void convert(BaseViewHolder helper, DPLBBean item) {
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.iv_choice);

        Glides.getInstance().load(mContext, item.getLogo(), ivIcon, R.drawable.default_1_1);
        tvTitle.setText(item.getName());
        // The three scores are joined into one string, e.g. 4.8, 4.9 and 5.0 give 商品描述4.8
        // 卖家服务4.9    物流服务5.0, spacing as written.
        tvContent.setText("商品描述" + item.getGoodScore() + "     卖家服务" + item.getServiceScore() + "    物流服务" + item.getLogisticsScore() );

        // Hidden on every bind because rows are recycled; otherwise a reused row could keep a
        // visible mark after edit mode ends.
        ivChoice.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.iv_choice);

        // isAlter and isContainCollect come from MyBaseQuickAdapter. The mark shows as selected
        // when the item id, as a string, is among the chosen ids.
        if (isCollect && isAlter) {
            ivChoice.setVisibility(View.VISIBLE);
            ivChoice.setSelected(isContainCollect("" + item.getId()));
        }
    }
}
