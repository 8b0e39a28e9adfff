package com.briretia.xf.ui.account.help;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

/**
 * Help articles, one title per row; a tap (handled by the list screen) opens the article.
 */
public class HelpAdapter extends MyBaseQuickAdapter<HelpBean, BaseViewHolder> {

    public HelpAdapter(Context context, List<HelpBean> list) {
        super(R.layout.item_help, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        // The list screen starts with empty beans, which show as blank rows.
        helper.setText(R.id.tv_title, StringUtil.isEmpty(item.getTitle()));
    }
}
