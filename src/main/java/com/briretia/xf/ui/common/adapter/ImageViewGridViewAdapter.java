package com.briretia.xf.ui.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square picture cells, displayWidth pixels on a side. An item with location true is
 * the "add" cell (iv_image_add); any other shows its picture (iv_image), local path first, else the
 * image url. Types 1 and 2 are pick forms, whose pictures carry a delete mark (iv_del); other
 * types only show. Taps on the three views go to the OnItemChildClickListener.
 */
public class ImageViewGridViewAdapter extends MyBaseQuickAdapter<ImageBean, BaseViewHolder> {

    private int displayWidth;

    public ImageViewGridViewAdapter(Context context, List<ImageBean> list, int displayWidth, int type) {
        super(R.layout.item_image_grid, list);
        this.mContext = context;
        this.displayWidth = displayWidth;
        this.type = type;
    }

    /**
     * Keeps the given list itself; the caller then calls notifyDataSetChanged.
     */
    public void setDatas(List<ImageBean> list) {
        this.mData = list != null ? list : new ArrayList<ImageBean>();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        if (displayWidth > 0 && params != null) {
            params.width = displayWidth;
            params.height = displayWidth;
            helper.itemView.setLayoutParams(params);
        }
        if (item.isLocation()) {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.iv_del, false);
            helper.setGone(R.id.iv_image_add, true);
            helper.addOnClickListener(R.id.iv_image_add);
            return;
        }
        helper.setGone(R.id.iv_image_add, false);
        helper.setGone(R.id.iv_image, true);
        helper.setGone(R.id.iv_del, type == 1 || type == 2);
        ImageView imageView = helper.getView(R.id.iv_image);
        String source = !StringUtil.isNullOrEmpty(item.getPath()) ? item.getPath() : StringUtil.isEmpty(item.getImage());
        Glides.getInstance().load(mContext, source, imageView, R.drawable.placeholder_gray);
        helper.addOnClickListener(R.id.iv_image, R.id.iv_del);
    }
}
