/*
 * Shows selectable amount options from CZLBBean items, each row holding the amount text and a
 * checked or unchecked icon chosen from the item's isChecked flag.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.CZLBBean;

import java.io.Serializable;
import java.util.List;

public class CZAdapter extends MyBaseQuickAdapter<CZLBBean, BaseViewHolder> implements Serializable {

	
	private List<CZLBBean> mList;

	public CZAdapter(Context context, List<CZLBBean> list) {
		super(R.layout.cz_item, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, CZLBBean item) {
		ButterKnife.bind(this,helper.itemView);
		tvName.setText(item.getMoney());
		// Both branches set the background, so a recycled row always reflects the current item's
		// checked state; a change of selection shows only once the list is told to rebind.
		if (item.isChecked()) {
			ivImg.setBackgroundResource(R.mipmap.icon_cwgl_2);
		} else {
			ivImg.setBackgroundResource(R.mipmap.icon_cwgl_1);
		}
	}
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.iv_img)
	ImageView ivImg;

}
