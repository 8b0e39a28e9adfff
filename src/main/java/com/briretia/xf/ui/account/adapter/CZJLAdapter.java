/*
 * Fills mx_item rows from MessageBean items but writes the same fixed title into every row's name
 * view and reads nothing from the item, so the list shows one identical row per element.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

public class CZJLAdapter extends MyBaseQuickAdapter<MessageBean, BaseViewHolder> implements Serializable {

	
	private List<MessageBean> mList;

	public CZJLAdapter(Context context, List<MessageBean> list) {
		super(R.layout.mx_item, list);
		mContext = context;
		mList = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageBean item) {
		helper.setText(R.id.tv_name, "感恩成长红包");
	}
}
