/*
 * Binds ShareBean items to the share_item cell: each cell loads the item's drawable resource into
 * the icon view through Glides. It shows the item's name, or an empty string when the name is
 * null.
 */
package com.briretia.xf.ui.common.pop.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class ShareAdapter extends MyBaseQuickAdapter<ShareBean, BaseViewHolder> {
    private Context context;
    private int width;

    public ShareAdapter(Context context, List<ShareBean> data) {
        super(R.layout.share_item, data);
        this.context = context;
        // Cell width is a quarter of the screen width left after 250 dp. For example, on a 1080 px
        // screen at density 3, 250 dp is 750 px, so the width is (1080 - 750) / 4 = 82 px.
        width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 250)) / 4;
    }

    /**
     * Swaps the backing list reference directly and sends no change notification, so the grid
     * shows the new items only after the adapter is refreshed.
     */
    public void setDatas(List<ShareBean> datas) {
        super.mData = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        LinearLayout view = helper.getView(R.id.ll_share);
        Glides.getInstance().load(this.mContext, item.getResId(), iv_icon);
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
    }
}
