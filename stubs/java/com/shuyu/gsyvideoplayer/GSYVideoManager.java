// Stand-in for GSYVideoPlayer written for this app: keeps track of the players made so they can all be reset at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> players =
            Collections.newSetFromMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());

    private GSYVideoManager() {
    }

    public static synchronized void register(StandardGSYVideoPlayer player) {
        players.add(player);
    }

    /** Puts every player back to its cover. */
    public static void releaseAllVideos() {
        ArrayList<StandardGSYVideoPlayer> all;
        synchronized (GSYVideoManager.class) {
            all = new ArrayList<>(players);
        }
        for (StandardGSYVideoPlayer player : all) {
            player.release();
        }
    }
}
