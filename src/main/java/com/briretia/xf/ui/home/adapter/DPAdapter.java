/*
 * Fills item_dp rows from ShopBean items with the shop logo, the name, and one line combining
 * three scores.
 */
package com.briretia.xf.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;

import java.util.List;

public class DPAdapter extends MyBaseQuickAdapter<ShopBean, BaseViewHolder> {

    /**
     * These fields are shared by all rows; each convert rebinds them, so they refer only to the
     * row currently being filled.
     */
    @BindView(R.id.iv_icon)
    CustomRoundAngleImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Context mContext;
    private List<ShopBean> list;

    public DPAdapter(Context context, List<ShopBean> data) {
        super(R.layout.item_dp, data);

        mContext = context;

        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        // Must run before the fields are used, or they would still point to the previously filled
        // row or be null.
        ButterKnife.bind(this, helper.itemView);

        // Loads the logo URL into the icon, with default_gc as the placeholder image.
        Glides.getInstance().load(mContext, item.getLogo(), ivIcon, R.drawable.default_gc);
        tvTitle.setText(item.getName());
        // For scores 4.8, 4.9 and 5.0 the text is "商品描述4.8     卖家服务4.9    物流服务5.0".
        tvContent.setText("商品描述" + item.getGoodScore() + "     卖家服务" + item.getServiceScore() + "    物流服务" + item.getLogisticsScore());

    }
}
