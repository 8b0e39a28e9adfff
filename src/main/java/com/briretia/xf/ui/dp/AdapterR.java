/*
 * Binds each DPFLBean to an item_r row: the text shows the name and the image is visible only for
 * a checked item. The view fields live on the adapter and ButterKnife rebinds them in every
 * convert call.
 */
package com.briretia.xf.ui.dp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class AdapterR extends MyBaseQuickAdapter<DPFLBean, BaseViewHolder> implements Serializable {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_text)
    TextView tvText;
    private List<DPFLBean> mList;

    public AdapterR(Context context, List<DPFLBean> datas) {
        super(R.layout.item_r, datas);
        this.mContext = context;
        this.mList = datas;

    }

    @Override
    protected void convert(BaseViewHolder helper, DPFLBean item) {
        // Each call points the shared fields at this row's views before they are written; without
        // it they would still refer to an earlier row.
        ButterKnife.bind(this, helper.itemView);
        ivImage.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        tvText.setText(item.getName());
    }


}
