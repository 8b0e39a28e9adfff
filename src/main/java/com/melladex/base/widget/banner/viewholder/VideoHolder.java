package com.melladex.base.widget.banner.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Banner page that is a video player; the player is the whole page.
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(StandardGSYVideoPlayer player) {
        super(player);
        this.player = player;
    }
}
