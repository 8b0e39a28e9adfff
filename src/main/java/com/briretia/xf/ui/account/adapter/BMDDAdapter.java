/*
 * Renders sign-up order rows from HYDDLBBean items: icon, order code, title, unit price, quantity,
 * paid amount and a status label. The status string is parsed to an int that picks the label text;
 * only the pending-payment status shows the bar holding the two action buttons. Taps on the order
 * code and both action buttons are registered per row for the hosting screen's child-click
 * handler.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.HYDDLBBean;

import java.io.Serializable;
import java.util.List;

public class BMDDAdapter extends MyBaseQuickAdapter<HYDDLBBean, BaseViewHolder> implements Serializable {

	
	private List<HYDDLBBean> mList;

	public BMDDAdapter(Context context, List<HYDDLBBean> list) {
		super(R.layout.item_wdbm, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, HYDDLBBean item) {
		ButterKnife.bind(this,helper.itemView);
		Glides.getInstance().load(mContext, item.getIcon(), ivImage,R.drawable.default_header);
		helper.addOnClickListener(R.id.tv_ddbh);
		helper.addOnClickListener(R.id.tv_cz1);
		helper.addOnClickListener(R.id.tv_cz2);
		tvDdbh.setText(item.getCode());
		tvTitle.setText(item.getTitle());
		// Price gets a "￥" prefix and quantity an "X" prefix, e.g. enrollMoney 99 and enrollNum 2
		// show as "￥99" and "X2"; payMoney is shown as given.
		tvPrice.setText("￥"+item.getEnrollMoney());
		tvSum.setText("X"+item.getEnrollNum());
		tvZfje.setText(item.getPayMoney());
		// Integer.valueOf throws NumberFormatException when the status is null or not numeric;
		// statuses outside 1..4 leave label and action bar as on the recycled row.
		switch (Integer.valueOf(item.getStatus())){
            case 1:
                //待支付
                tvStatus.setText("待支付");
                // All four branches use the same accent colour; they differ only in label text and
                // whether llCz shows.
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                // Only unpaid orders show the action bar, so the tv_cz1/tv_cz2 click registrations
                // above can only receive taps in this state.
                llCz.setVisibility(View.VISIBLE);
                break;
            case 2:
                //报名成功
            	tvStatus.setText("报名成功");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                llCz.setVisibility(View.GONE);
                break;
            case 3:
                //已结束
            	tvStatus.setText("已结束");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                llCz.setVisibility(View.GONE);
                break;
            case 4:
            	//已取消
            	tvStatus.setText("已取消");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                llCz.setVisibility(View.GONE);
            	break;
        }
	}
	@BindView(R.id.tv_ddbh)
	TextView tvDdbh;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.iv_image)
	ImageView ivImage;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_sum)
	TextView tvSum;
	@BindView(R.id.tv_zfje)
	TextView tvZfje;
	@BindView(R.id.tv_cz1)
	TextView tvCz1;
	@BindView(R.id.tv_cz2)
	TextView tvCz2;
	@BindView(R.id.ll_cz)
	LinearLayout llCz;

}
