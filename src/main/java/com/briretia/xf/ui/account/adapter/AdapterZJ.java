/*
 * Shows ZJBean items as item_zj rows holding a single image, loaded from the item's image URL with
 * rounded corners of radius 5 and default_1_1 as placeholder.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.help.ZJBean;

import java.io.Serializable;
import java.util.List;

public class AdapterZJ extends MyBaseQuickAdapter<ZJBean, BaseViewHolder> implements Serializable {

	
	private List<ZJBean> mList;

	public AdapterZJ(Context context, List<ZJBean> list) {
		super(R.layout.item_zj, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, ZJBean item) {
		// Rebinds ivImg to this row before loading, since the bound field is shared by every row
		// of the adapter.
		ButterKnife.bind(this,helper.itemView);
		Glides.getInstance().loadCircularBead(mContext, item.getImage(), ivImg, 5, R.drawable.default_1_1);

	}
	@BindView(R.id.iv_img)
	ImageView ivImg;

}
