/*
 * Renders membership sign-up entries from HYLBBean items: rounded icon, title, price and a sold
 * line built from the sign-up count. The sold line is one string split into three colour spans, so
 * the count stands out from the fixed text around it.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.HYLBBean;

import java.io.Serializable;
import java.util.List;

public class HYBMAdapter extends MyBaseQuickAdapter<HYLBBean, BaseViewHolder> implements Serializable {


    private List<HYLBBean> mList;

    public HYBMAdapter(Context context, List<HYLBBean> list) {
        super(R.layout.item_hybm, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, HYLBBean item) {
        ButterKnife.bind(this, helper.itemView);
        // Corner radius 10, with default_header as placeholder.
        Glides.getInstance().loadCircularBead(mContext, item.getIcon(), ivIcon,10, R.drawable.default_header);
        tvTitle.setText(item.getTitle());
        tvMoney.setText(item.getPrice());
        // Span indices depend on these pieces: "已有" is 2 chars, so [0,2) is the prefix,
        // [2,num.length()) the count, and the rest the "人报名" suffix. E.g. number 15: num "已有15"
        // has length 4, content "已有15人报名" length 7, giving spans [0,2), [2,4), [4,7).
        String num = "已有" + item.getNumber();
        String content = num + "人报名";
        SpannableString spannableString = new SpannableString(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each colour from spreading to text inserted at a span's
        // edges.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F3286D")), 2, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), num.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSold.setText(spannableString);
    }

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sold)
    TextView tvSold;

}
