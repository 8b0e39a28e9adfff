/*
 * Shows a list of plain strings, one per jx_item row, by writing each string into the row's name
 * view.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class AccountJXAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private List<String> mList;

    public AccountJXAdapter(Context context, List<String> list) {
        super(R.layout.jx_item, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // ButterKnife rebinds tvName to this row's view on every convert, so the adapter-level
        // field points at the row being filled only during this call.
        ButterKnife.bind(this,helper.itemView);
        tvName.setText(item);
        
    }
    @BindView(R.id.tv_name)
    TextView tvName;
}
