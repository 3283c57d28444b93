package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's player callback: the one event this app listens to.
 */
public interface VideoAllCallBack {
    /**
     * The library's interface has many more events; only this one is here.
     */
    void onPrepared(String url, Object... objects);
}
