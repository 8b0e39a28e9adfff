/*
 * Shows fan entries from FSBean items in fs_item rows: a circular avatar, the nickname and the
 * account number prefixed with "ID:".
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
import com.briretia.xf.ui.account.bean.FSBean;

import java.io.Serializable;
import java.util.List;

public class FSAdapter extends MyBaseQuickAdapter<FSBean, BaseViewHolder> implements Serializable {

	
	private List<FSBean> mList;

	public FSAdapter(Context context, List<FSBean> list) {
		super(R.layout.fs_item, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, FSBean item) {
		// Rebinds the shared @BindView fields to this row before writing to them.
		ButterKnife.bind(this,helper.itemView);
		Glides.getInstance().loadCircle(mContext, item.getHeader(), ivImg, R.drawable.default_header);
		tvName.setText(item.getNickName());
		// E.g. accountNumber 1024 shows as "ID:1024".
		tvId.setText("ID:"+item.getAccountNumber());
		
		
	}
	@BindView(R.id.iv_image)
	ImageView ivImage;
	@BindView(R.id.iv_img)
	ImageView ivImg;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_id)
	TextView tvId;

}
