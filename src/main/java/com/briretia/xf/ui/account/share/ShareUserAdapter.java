/*
 * Fills each share_list_item row from a ShareBean: a circular avatar with a default-header
 * fallback, then the nickname, the creation time and the amount.
 */
package com.briretia.xf.ui.account.share;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class ShareUserAdapter extends MyBaseQuickAdapter<ShareBean, BaseViewHolder> implements Serializable {
    private List<ShareBean> mList;
    /**
     * Used only to give Glide a context for the avatar load.
     */
    private Context mContext;

    public ShareUserAdapter(Context context, List<ShareBean> list) {
        super(R.layout.share_list_item, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ImageView userIcon = helper.getView(R.id.share_item_header);
        Glides.getInstance().loadCircle(mContext, item.getHeader(), userIcon, R.drawable.default_header);
        // An empty name shows as blank, otherwise a leading space is added; the time below gets a
        // trailing space instead.
        helper.setText(R.id.share_item_name, StringUtil.isNullOrEmpty(item.getNickName()) ? "" : " " + item.getNickName());
        helper.setText(R.id.share_item_time, StringUtil.isNullOrEmpty(item.getCreateTime()) ? "" : item.getCreateTime() + " ");
        // Always shown, prefixed with the yuan sign; formatting is left to
        // StringUtil.formatDouble.
        helper.setText(R.id.share_item_money, "￥" + StringUtil.formatDouble(item.getMoney()));

    }
}
