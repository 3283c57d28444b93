package com.ixrivan.moblie.utils.debug;

import android.support.v4.app.FragmentActivity;

/**
 * Debug view of the fragment stack; with the mode at Fragmentation.NONE it shows nothing.
 */
public class DebugStackDelegate {
    private final FragmentActivity mActivity;

    public DebugStackDelegate(FragmentActivity activity) {
        mActivity = activity;
    }

    public void onCreate(int mode) {
    }

    public void onPostCreate(int mode) {
    }

    public void onDestroy() {
    }
}
