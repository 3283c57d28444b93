package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's debug log.
 */
public class Debuger {

    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void printfError(String log) {
        if (enabled) {
            Log.e("GSYVideo", log);
        }
    }
}
