/*
 * Binds each ShareBean to a share_item row, showing its icon resource and its name, or an empty
 * label when the name is null. When the adapter is built with location 2, each row's container is
 * switched to wrap-content size. It also gets right padding of a quarter of the screen width left
 * over after 250dp, which spaces the items apart.
 */
package com.briretia.xf.ui.common.share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.ScreenUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.util.List;

public class ShareAdapter extends MyBaseQuickAdapter<ShareBean, BaseViewHolder> {

    private Context context;
    private int location;

    private int width;

    public ShareAdapter(Context context, List<ShareBean> datas, int location) {
        super(R.layout.share_item, datas);
        this.context = context;
        this.location = location;
        // Example: if the screen is 1080px and dp2px turns 250dp into 750px, width = (1080 - 750)
        // / 4 = 82px, because integer division drops the remainder.
        width = (ScreenUtil.getScreenWidth(context)
                - ScreenUtil.dp2px(context, 250)) / 4;
    }

    public void setDatas(List<ShareBean> datas) {
        // Only the list reference is swapped and no notify call is made, so the caller has to
        // refresh the list for the change to show.
        this.mData = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        LinearLayout ll_share = helper.getView(R.id.ll_share);
        iv_icon.setImageResource(item.getResId());
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName()
                : "");
        if (location == 2) {
            ViewGroup.LayoutParams layParms = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_share.setLayoutParams(layParms);
            ll_share.setPadding(0, 0, width, 15);
        }


    }

}
