/*
 * Builds banner pages of two kinds from DataBean entries. getItemViewType folds each viewType into
 * video or image, and onCreateHolder makes a full-size player or an image view for that kind.
 * onBindView then fills the holder it gets with the entry's URLs through Glides.
 */
package com.melladex.base.widget.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melladex.base.R;
import com.melladex.base.control.Glides;
import com.melladex.base.widget.banner.viewholder.VideoHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of images and videos: a DataBean of TYPE_VIDEO becomes a video player page, with
 * imageUrl as the video and firstImage as its cover; any other viewType is an image page.
 */
public class MultipleTypesAdapter extends BannerAdapter<DataBean, RecyclerView.ViewHolder> {
    private Context mContext;

    public MultipleTypesAdapter(Context context, List<DataBean> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than video folds into TYPE_IMAGE. This keeps onCreateHolder to two
        // cases, because other banners pass their own link types as viewType.
        return getRealData(position).viewType == DataBean.TYPE_VIDEO ? DataBean.TYPE_VIDEO : DataBean.TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == DataBean.TYPE_VIDEO) {
            StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(parent.getContext());
            player.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new VideoHolder(player);
        }
        // The holder wraps the image view, and onBindView reaches it through holder.imageView.
        return new BannerImageHolder(newImageView(parent.getContext()));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, DataBean data, int position, int size) {
        if (holder instanceof VideoHolder) {
            StandardGSYVideoPlayer player = ((VideoHolder) holder).player;
            // Each bind makes a new cover view, loads firstImage into it, and hands it to the
            // player as its thumbnail.
            ImageView cover = newImageView(mContext);
            Glides.getInstance().load(mContext, data.firstImage, cover, R.drawable.placeholder_gray);
            player.setThumbImageView(cover);
            // imageUrl is the video address here. The second argument is the player's cache flag,
            // and the title is empty.
            player.setUp(data.imageUrl, true, "");
        } else {
            Glides.getInstance().load(mContext, data.imageUrl, ((BannerImageHolder) holder).imageView,
                    R.drawable.placeholder_gray);
        }
    }

    /**
     * Makes a centre-cropped image view that fills its parent, used both for image pages and for
     * video covers.
     */
    private static ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
