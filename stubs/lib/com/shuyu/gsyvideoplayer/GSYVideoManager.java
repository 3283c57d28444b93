package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Plain stand-in for GSYVideoPlayer's manager (a video player; com.shuyu:gsyVideoPlayer is not
 * served here). It keeps no decoder: releasing stops every player that was started.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Empty here; the library enables playing raw resources.
     */
    public void enableRawPlay(Context context) {
    }

    public static void releaseAllVideos() {
        com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.releaseAll();
    }
}
