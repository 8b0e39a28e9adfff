/*
 * Binds each ShareBean to a share_item_down row. The icon's drawable resource is loaded through
 * the shared Glides helper, and the name is shown, or an empty string when it is null.
 */
package com.briretia.xf.ui.common.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class ShareDownAdapter extends MyBaseQuickAdapter<ShareBean, BaseViewHolder> {

    private Context context;
    private int location;

    private int width;

    public ShareDownAdapter(Context context, List<ShareBean> datas, int location) {
        super(R.layout.share_item_down, datas);
        this.context = context;
        this.location = location;
        width = (ScreenUtil.getScreenWidth(context)
                - ScreenUtil.dp2px(context, 250)) / 4;
    }

    public void setDatas(List<ShareBean> datas) {
        // Replaces the backing list without any notify call, so the list only shows the new data
        // after the caller refreshes it.
        this.mData = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        LinearLayout ll_share = helper.getView(R.id.ll_share);
        // The resource id goes through the Glides loader instead of being set straight on the
        // ImageView.
        Glides.getInstance().load(mContext, item.getResId(), iv_icon);
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName()
                : "");


    }

}
