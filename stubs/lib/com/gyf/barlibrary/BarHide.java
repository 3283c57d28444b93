package com.gyf.barlibrary;

/**
 * Stand-in for ImmersionBar's bar-hiding modes (the library is not served): only the mode the app
 * uses.
 */
public enum BarHide {
    /**
     * Only two of the library's modes; it also has navigation-bar ones.
     */
    FLAG_HIDE_STATUS_BAR,
    FLAG_SHOW_BAR
}
