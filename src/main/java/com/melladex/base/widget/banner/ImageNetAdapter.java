/*
 * Banner adapter that loads each page's imageUrl through Glides into the holder's image view and
 * shows the grey placeholder until the image arrives.
 */
package com.melladex.base.widget.banner;

import android.content.Context;

import com.melladex.base.R;
import com.melladex.base.control.Glides;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of network images: each page shows its DataBean's imageUrl, centre-cropped, whatever
 * its viewType.
 */
public class ImageNetAdapter extends BannerImageAdapter<DataBean> {
    /**
     * Kept for the image loads in onBindView.
     */
    private Context mContext;

    public ImageNetAdapter(Context context, List<DataBean> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
        Glides.getInstance().load(mContext, data.imageUrl, holder.imageView, R.drawable.placeholder_gray);
    }
}
