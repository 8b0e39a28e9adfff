// Stand-in for GSYVideoPlayer written for this app: told what happened to a player's video.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPlayError(String url, Object... objects);
}
