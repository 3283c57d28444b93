package com.ixrivan.moblie.utils;

import android.app.Activity;

/**
 * Screen density adaptation: the app's layouts use the system density as it is.
 */
public class DisplayAdapterUtil {
    public static void setDefault(Activity activity) {
    }
}
