/*
 * Adapter for rows of image URL strings, each drawn into the row's iv_image through Glides with a
 * default picture as the placeholder. ButterKnife rebinds ivImg to the current row's view on every
 * convert before loading.
 */
package com.briretia.xf.ui.dp;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class IMGAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> implements Serializable {


    @BindView(R.id.iv_image)
    ImageView ivImg;

    /**
     * The same list object that is passed to the base adapter.
     */
    private List<String> mList;

    public IMGAdapter(Context context, List<String> datas) {
        super(R.layout.img_item, datas);
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        // The field ivImg is shared across rows, so it must be rebound to this row's view each
        // time or the image would land in another row.
        ButterKnife.bind(this, helper.itemView);

        Glides.getInstance().load(mContext, bean, ivImg, R.drawable.default_header);

    }


}
