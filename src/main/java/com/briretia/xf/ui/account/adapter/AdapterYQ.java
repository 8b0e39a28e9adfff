/*
 * Fills item_yq rows from LunBoBean items with a rounded image, a second image, the name, the
 * content text and the position number.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.LunBoBean;

import java.io.Serializable;
import java.util.List;

public class AdapterYQ extends MyBaseQuickAdapter<LunBoBean, BaseViewHolder> implements Serializable {

	private List<LunBoBean> mList;

	public AdapterYQ(Context context, List<LunBoBean> list) {
		super(R.layout.item_yq, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, LunBoBean item) {
		// The @BindView fields live on the adapter, not the holder, so they must be rebound to the
		// current row before any of them is written.
		ButterKnife.bind(this,helper.itemView);
		// Corner radius 10 for the first image; both image loads pass default_1_1 as their
		// placeholder resource.
		Glides.getInstance().loadCircularBead(mContext, item.getImage(), ivImg, 10, R.drawable.default_1_1);
		Glides.getInstance().load(mContext, item.getUrl(), ivCode, R.drawable.default_1_1);
		tvName.setText(item.getItemName());
		tvId.setText(item.getContent());
		// Appending "" turns the position into a String, so setText receives text rather than a
		// number that TextView would treat as a resource id.
		tvNum.setText(item.getPosition()+"");
	}
	@BindView(R.id.iv_img)
	ImageView ivImg;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_id)
	TextView tvId;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.iv_code)
	ImageView ivCode;

}
